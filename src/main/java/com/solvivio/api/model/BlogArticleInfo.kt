/*
 * Models a blog article for Gson, where title, excerpt and content each nest a rendered string
 * that the getters below unwrap.
 */
package com.solvivio.api.model

import com.google.gson.annotations.SerializedName

data class BlogArticleInfo(
    val id: Int,
    val title: TitleInfo,
    @SerializedName("featured_image") val imageUrl: String?,
    val excerpt: ExcerptInfo,
    val content: ContentInfo
) {
    val titleRendered: String get() = title.rendered
    val description: String get() = excerpt.rendered
    val contentRendered: String get() = content.rendered

    data class TitleInfo(val rendered: String)
    data class ExcerptInfo(val rendered: String)
    data class ContentInfo(val rendered: String)
}
