/*
 * Immutable record of one stored blob: size, media type, storage references, download URL.
 */
package com.solvivio.api.model

data class BlobContentInfo(
    val id: Int,
    val name: String,
    val length: Int,
    val mediaType: String,
    val azureBlobReference: String,
    val s3BlobReference: String?,
    val downloadUrl: String
)
