package com.solvivio.api.model

import com.google.gson.annotations.SerializedName

/**
 * Each text field arrives as an object holding its text in "rendered".
 */
data class BlogArticleInfo(
    val id: Int,
    val title: TitleInfo,
    @SerializedName("featured_image") val imageUrl: String?,
    val excerpt: ExcerptInfo,
    val content: ContentInfo
) {
    /**
     * Java callers see this getter as getTitle_2, not getTitleRendered.
     */
    @get:JvmName("getTitle_2")
    val titleRendered: String get() = title.rendered
    val description: String get() = excerpt.rendered
    /**
     * Java callers see this getter as getContent_2.
     */
    @get:JvmName("getContent_2")
    val contentRendered: String get() = content.rendered

    data class TitleInfo(val rendered: String)
    data class ExcerptInfo(val rendered: String)
    data class ContentInfo(val rendered: String)
}
