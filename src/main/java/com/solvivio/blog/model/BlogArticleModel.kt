/*
 * Holds one blog article's optional fields as an immutable value that can be put into a Bundle or
 * Intent through the generated Parcelable implementation.
 */
package com.solvivio.blog.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BlogArticleModel(val imageUrl: String? = null,
                            val title: String? = null,
                            val articleText: String? = null,
                            val articleDescription: String? = null,
                            val id: Int? = 0,
                            val groupId: String? = null,
                            val slug: String? = null) : Parcelable
