/*
 * Deletes children before their parent, depth first, so each directory is already empty when its
 * own delete runs.
 */
package com.solvivio.util

import java.io.File

class FileUtils {
    companion object {

        /**
         * Deletes a file or folder recursively
         */
        fun deleteDirectoryTree(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory) {
                fileOrDirectory.listFiles().forEach { child -> deleteDirectoryTree(child) }
            }
            fileOrDirectory.delete()
        }
    }
}
