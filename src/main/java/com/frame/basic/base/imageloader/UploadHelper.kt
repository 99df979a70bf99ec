/*
 * Lets a screen pick images, videos or any file, get the picks back, and preview a list of image
 * paths. The choose methods either open a gallery selector set up by openImgSelector, or fire a
 * system get-content intent. The gallery selector compresses picks through imgCompress. Both
 * routes are started for a result, so the host must pass its own activity result on to
 * onActivityResult here. That method tells the two routes apart by the private request codes,
 * returning gallery picks as path strings and a file pick as a Uri that may be null.
 */
package com.frame.basic.base.imageloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ui.toast.normalToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object UploadHelper {
    /**
     * These two codes must stay different, since onActivityResult uses them to choose between
     * path-list and Uri handling.
     */
    private const val REQUEST_CODE_FROM_ALBUM = 1000
    private const val FILE_CHOOSER_REQUEST_CODE = 1001

    fun chooseImageFromAlbum(
        activity: FragmentActivity,
        imageCount: Int = 1,
        needVideo: Boolean = false,
        failed: () -> Unit = {}
    ) {
        // The failed callback is passed as both the first and the last argument, and the gallery
        // launch sits in the middle one; only this Activity overload can let videos into the
        // selection.
        ApplyPermissionDialog.get(activity, { failed() }, { openImgSelector(PictureSelector.create(activity), imageCount,needVideo) }) { failed() }
    }

    fun chooseImageFromAlbum(fragment: Fragment, imageCount: Int = 1, failed: () -> Unit = {}) {
        // The Fragment overload never passes needVideo, so its gallery shows images only.
        ApplyPermissionDialog.get(fragment, { failed() }, { openImgSelector(PictureSelector.create(fragment), imageCount) }) { failed() }
    }

    fun chooseFile(fragment: Fragment, acceptTypes: Array<String>, imageCount: Int = 1, failed: () -> Unit = {}) {
        // A substring match decides the route: for ["image/png", "application/pdf"] the gallery
        // opens, while ["application/pdf"] alone opens the system picker.
        if (acceptTypes.any { it.contains("image") }) {
            chooseImageFromAlbum(fragment, imageCount, failed)
        } else {
            val innerIntent = Intent(Intent.ACTION_GET_CONTENT)
            innerIntent.setType("*/*")
            innerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            fragment.startActivityForResult(innerIntent, FILE_CHOOSER_REQUEST_CODE)
        }
    }

    private fun openFileChoose(fragment: Fragment, failed: () -> Unit) {
        val context = fragment.context ?: return
        // If READ_MEDIA_IMAGES is already granted, the picker opens at once; otherwise
        // READ_EXTERNAL_STORAGE is requested first.
        if (XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")) {
            val innerIntent = Intent(Intent.ACTION_GET_CONTENT)
            innerIntent.setType("*/*")
            innerIntent.addCategory(Intent.CATEGORY_OPENABLE)
            fragment.startActivityForResult(innerIntent, FILE_CHOOSER_REQUEST_CODE)
        } else {
            XXPermissions.with(fragment)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // With a partial grant (all is false), nothing opens and failed is not
                        // called.
                        if (all) {
                            val innerIntent = Intent(Intent.ACTION_GET_CONTENT)
                            innerIntent.setType("*/*")
                            innerIntent.addCategory(Intent.CATEGORY_OPENABLE)
                            fragment.startActivityForResult(innerIntent, FILE_CHOOSER_REQUEST_CODE)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        "权限拒绝，请前往设置允许访问文件".normalToast()
                        failed()
                    }
                })
        }
    }

    /**
     * Request codes other than the two above are ignored, and neither callback runs.
     */
    fun onActivityResult(requestCode: Int, data: Intent?, imageResult: (imageList: List<String>) -> Unit, fileResult: (file: Uri?) -> Unit) {
        when (requestCode) {
            REQUEST_CODE_FROM_ALBUM -> {
                val imagePathList = ArrayList<String>()
                val imageList = PictureSelector.obtainSelectorList(data)
                // A cancelled or empty selection still calls imageResult, with an empty list.
                if (imageList.isEmpty()) {
                    imageResult(imagePathList)
                    return
                }
                imageList.forEach {
                    // A compressed pick reports the output path that imgCompress passed back, and
                    // any other pick reports its original path.
                    var filePath = if (it.isCompressed) it.compressPath else it.path
                    try {
                        // A "content:" URI is turned into a real file path; if that conversion
                        // throws, the URI string itself is added instead.
                        if (filePath.startsWith("content:")) {
                            val uri: Uri = Uri.parse(filePath)
                            val file = UriUtils.uri2File(uri)
                            filePath = file.path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    imagePathList.add(filePath)
                }
                imageResult(imagePathList)
            }
            FILE_CHOOSER_REQUEST_CODE -> {
                LogUtils.e("选择文件的地址-------->${data?.data}")
                // data, or its Uri, is null when the user backs out, so fileResult must handle
                // null.
                fileResult(data?.data)
            }
        }
    }

    fun previewImage(context: Activity, currPos: Int, imageList: List<String>) {
        val allMedia = ArrayList<LocalMedia>()
        imageList.forEach {
            val localMedia = LocalMedia()
            // Each entry carries only its path, and currPos is the index in imageList of the image
            // shown first.
            localMedia.path = it
            allMedia.add(localMedia)
        }
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(CoilEngine.createCoilEngine())
            .startActivityPreview(currPos, false, allMedia)
    }

    /**
     * 打开相册
     */
    internal fun openImgSelector(selector: PictureSelector, imageCount: Int, needVideo: Boolean = false) {
        // The selector's result comes back through onActivityResult under REQUEST_CODE_FROM_ALBUM.
        selector.openGallery(if (needVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage())
            .setImageEngine(CoilEngine.createCoilEngine())
            .setOutputCameraDir(getSandboxCameraOutputPath()) // 自定义相机输出目录
            .setQuerySandboxDir(getSandboxCameraOutputPath())
            // 关闭拍照功能
            .isDisplayCamera(false)
            .setMaxSelectNum(imageCount)
            .setCompressEngine(object : CompressFileEngine {
                override fun onStartCompress(
                    context: Context,
                    source: ArrayList<Uri>,
                    call: OnKeyValueResultCallbackListener
                ) {
                    imgCompress(context, source, call)
                }
            })
            .forResult(REQUEST_CODE_FROM_ALBUM)
    }

    private fun getSandboxCameraOutputPath(): String {
        val cameraPath =
            File(Utils.getApp().getExternalFilesDir("")?.absolutePath, "Sandbox")
        if (!cameraPath.exists()) cameraPath.mkdirs()
        // The trailing separator marks the string as a directory path.
        return cameraPath.absolutePath + File.separator
    }

    /**
     * 图片批量压缩
     */
    internal fun imgCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener,
    ) {
        Luban.with(context)
            .load(source)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                // The compressed file's absolute path is reported back against its source key.
                override fun onSuccess(source: String?, compressFile: File?) {
                    call.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    // A failed compression still reports the source, with a null path, so every
                    // source gets exactly one callback.
                    call.onCallback(source, null)
                }
            })
            .launch()
    }
}
