/*
 * Holds an article from JSON, with Gson mapping the keys post_thumb and eaze_group_slug onto
 * renamed properties.
 */
package com.solvivio.api.model

import com.google.gson.annotations.SerializedName

data class GoopArticleInfo(
    val id: Int,
    val title: GoopValue,
    val content: GoopValue,
    val excerpt: GoopValue,
    @SerializedName("post_thumb")
    val articleImage: String,
    @SerializedName("eaze_group_slug")
    val groupSlug: String,
    val slug: String
) {

    /**
     * Wraps a JSON object whose rendered field holds the text.
     */
    data class GoopValue(
        val rendered: String
    )

}
