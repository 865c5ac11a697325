/*
 * Uploads a file description to the server as form data through the inherited postFormDataAsync
 * and returns the server's OssFile.
 */
package net.sytazo.yuyueling.network

import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.OssFile

object BackstageApi: BaseRequestApi() {
    private const val uploadToLocal = "backstage/uploadToLocal"
    /**
     * 上传到服务器
     *
     * @param paramDict OssFile
     */
    fun uploadToLocal(paramDict: OssFile): ApiPromise<OssFile> {
        return postFormDataAsync(uploadToLocal, paramDict, OssFile::class.java)
    }
}
