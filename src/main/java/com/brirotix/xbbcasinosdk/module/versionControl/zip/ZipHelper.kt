/*
 * Unzips an archive into a folder inside a Single that succeeds with true. When a move target is
 * given, the archive's extracted web-mobile folder is then moved there. A failed move becomes an
 * IOException and, like an unzip failure, is passed to onError.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.zip

import io.reactivex.Single
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import java.io.File
import java.io.IOException

object ZipHelper {

    internal fun unzipFile(
        targetFilePath: String,
        destinationFolderPath: String,
        moveFolderPath: String? = null
    ): Single<Boolean> {
        return Single.create { emitter ->
            try {
                ZipUtils.unzipFile(targetFilePath, destinationFolderPath)
                if (moveFolderPath != null) {
                    // Assumes that the archive's top-level folder is named web-mobile;
                    // FileUtils.move returning false is turned into an IOException.
                    val folderPath = destinationFolderPath + File.separator + "web-mobile"
                    if (!FileUtils.move(
                            folderPath,
                            moveFolderPath
                        )
                    ) {
                        throw (IOException("move file `$folderPath` to `$moveFolderPath` fail"))
                    }
                }
                emitter.onSuccess(true)
            } catch (err: IOException) {
                emitter.onError(err)
            }
        }
    }
}
