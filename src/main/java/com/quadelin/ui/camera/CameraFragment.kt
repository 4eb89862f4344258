/*
 * Shows a live camera preview and lets the user either take a photo or pick one from the album,
 * then sends the confirmed image to the calling activity as a file Uri. After a capture or pick
 * the screen swaps to a review state; confirming runs Repository.faceML and then
 * ProcessViewModel.imageModeration, and the moderation result observed in initEvent decides
 * between returning a result and showing a retry dialog. The isAlbum flag, shared by the click
 * handlers, the observer and the review-state methods, chooses whether photoFile or selectedUri is
 * the image in play. Camera permission handling must lead to startCamera before takePhoto, since
 * imageCapture is only assigned there.
 */
package com.quadelin.ui.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.quadelin.base.BaseFragment
import com.quadelin.camera.R
import com.quadelin.data.repo.Repository
import com.quadelin.databinding.CameraFragmentBinding
import com.quadelin.router.AlbumRouter
import com.quadelin.router.CameraRouter
import com.quadelin.ui.process.ProcessViewModel
import com.quadelin.util.LogUtil

import analytics.Analytics
import listener.SingleClickListener
import permission.PermissionRequest

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment: BaseFragment() {
    private lateinit var binding: CameraFragmentBinding

    /**
     * Replaced on each successful bind in startCamera and null until the first one; a failed bind
     * leaves the previous value in place.
     */
    private var mCameraControl: CameraControl? = null
    private var mCameraInfo: CameraInfo? = null
    /**
     * Taken from the activity intent's "entrance" extra; the value "pre_old" hides the back button
     * and turns on the extra analytics events.
     */
    private lateinit var mEntrance: String

    /**
     * Assigned inside startCamera's provider listener, so takePhoto must not run before that
     * listener has fired.
     */
    private lateinit var imageCapture: ImageCapture
    private lateinit var cameraExecutor: ExecutorService
    /**
     * A new file is created for each capture; the confirm handler and the moderation observer read
     * it when isAlbum is not true.
     */
    var photoFile: File? = null
    /**
     * Read only when startCamera builds the capture use case; nothing in this class changes it.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    /**
     * Starts on the front camera; takePhoto compares it with DEFAULT_FRONT_CAMERA to decide
     * whether to mirror the saved image.
     */
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    private val processViewModel by viewModels<ProcessViewModel>()

    /**
     * Filled in just before resetResultData, which places it in the result intent under
     * CameraRouter.OUTPUT.
     */
    var photoUri: Uri = Uri.EMPTY

    /**
     * Set true when the album button is pressed and set false by takePhoto, clickBack and
     * resetResultData; true means the confirm flow uses selectedUri.
     */
    var isAlbum: Boolean? = false
    /**
     * Holds the last non-null Uri returned by the album picker.
     */
    var selectedUri: Uri? = Uri.EMPTY

    private lateinit var albumRouter: ActivityResultLauncher<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CameraFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData reads the entrance and starts the permission flow that binds the camera;
        // initEvent then wires the buttons and the moderation observer.
        initData()
        initEvent()

    }


    private fun initData() {
        activity?.intent?.let {
            // getStringExtra yields null for a missing extra, and toString on that null gives the
            // text "null", which never equals "pre_old".
            mEntrance = it.getStringExtra("entrance").toString()
        }
        LogUtil.log(TAG, " mEntrance = $mEntrance")
        if (mEntrance == "pre_old") {
            binding.ivBack.visibility = View.INVISIBLE
            firebaseLog("pre_photograph_show")
        }

        // Leads to startCamera once camera and storage permissions are held, either at once or
        // after the request.
        permissionRequest()

        cameraExecutor = Executors.newSingleThreadExecutor()
    }


    private fun initEvent() {
        binding.ivBack.setOnClickListener { requireActivity().finish() }

        binding.ivCameraSwitch.setOnClickListener {
            // Flips between the two default selectors; startCamera then unbinds the old use cases
            // and binds to the other lens.
            if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            }
            startCamera()
        }

        binding.ivTakePic.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                takePhoto()
            }
        })

        binding.ivAlbum.setOnClickListener {
            // Set before the permission check and the picker, so it stays true even if the picker
            // returns nothing.
            isAlbum = true
            if (mEntrance == "pre_old") {
                firebaseLog("pre_ad_system_album")
            }
            permissionAlbum()
        }

        // Confirm shows the loading animation and runs the face check on the chosen source; a face
        // goes on to moderation as a Uri string, and no face brings up the retry dialog.
        binding.ctlSure.setOnClickListener {
            if (mEntrance == "pre_old") firebaseLog("pre_photo_ok_submit")
            binding.lavLoading.visibility = View.VISIBLE
            binding.lavLoading.playAnimation()
            // Compared with true because isAlbum is a nullable Boolean.
            if (isAlbum == true) {
                LogUtil.log(TAG, " ctlSure selectedUri =" + selectedUri)
                Repository.faceML(selectedUri!!) { isFace ->
                    if (isFace) {
                        processViewModel.imageModeration(selectedUri!!.toString())
                    }else{
                        show()
                    }
                }
            } else {
                LogUtil.log(TAG, " ctlSure photoFile =" + photoFile)
                // Requires a capture to have set photoFile; the same file is passed to moderation
                // as a file Uri.
                Repository.faceML(Uri.fromFile(photoFile!!)) { isFace ->
                    if (isFace) {
                        LogUtil.log(TAG, " imageModeration photoFile = " + photoFile.toString())
                        processViewModel.imageModeration(Uri.fromFile(photoFile!!).toString())
                    }else{
                        show()
                    }
                }
            }
        }

        binding.ctlCancel.setOnClickListener {
            clickBack()
        }

        // Only the suggestion "Pass" accepts the image; any other value shows the retry dialog. An
        // album image is first copied into the app's external files directory, so both paths
        // return a file Uri.
        processViewModel.imageModerationResult.observe(viewLifecycleOwner) {
            LogUtil.log(TAG, " suggestion = " + it.response!!.suggestion)
            if (it.response!!.suggestion == "Pass") {
                if (isAlbum!!) {
                    val uri: Uri? = selectedUri
                    val context = requireContext()
                    var fileOutputStream: FileOutputStream? = null
                    var file: File? = null
                    var inputStream: InputStream? = null
                    var bufferedInput: BufferedInputStream? = null
                    var bufferedOutput: BufferedOutputStream? = null
                    // The name is "picture1" plus the current milliseconds plus ".JPEG"; a clock
                    // value of 42 would give "picture142.JPEG".
                    file = File(context.getExternalFilesDir("")!!.absolutePath,
                        "picture1" + System.currentTimeMillis() + ".JPEG")
                    try {
                        inputStream = context.contentResolver.openInputStream(uri!!)
                        if (inputStream != null) {
                            fileOutputStream = FileOutputStream(file)
                            // The copy moves at most 2048 bytes per read.
                            val buffer = ByteArray(2048)
                            bufferedInput = BufferedInputStream(inputStream, 2048)
                            bufferedOutput = BufferedOutputStream(fileOutputStream, 2048)
                            var len = 0
                            try {
                                // read returns -1 at the end of the stream, and len keeps the
                                // count of the last read so only those bytes are written; a
                                // 5000-byte image is copied as 2048, 2048 and 904.
                                while (bufferedInput.read(buffer, 0, 2048).also { read -> len = read } != -1) {
                                    bufferedOutput.write(buffer, 0, len)
                                }
                                // Flushing pushes the final partial chunk into the file before the
                                // streams are closed.
                                bufferedOutput.flush()
                                bufferedOutput.close()
                                bufferedInput.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // A copy cut short is no photo.
                                file = null
                            }

                            inputStream.close()
                            fileOutputStream.close()
                        } else {
                            // A null stream from the resolver leaves file null, as do a failed
                            // copy and any exception below.
                            file = null
                        }
                    } catch (e: Exception) {
                        // Catches failures from opening or closing the resolver stream, such as an
                        // unreadable Uri.
                        e.printStackTrace()
                        inputStream?.close()
                        file = null
                    }
                    // Without a copy the retry dialog shows instead of a result.
                    if (file == null) {
                        show()
                        return@observe
                    }
                    // From here on the copied file, not the album Uri, is the image handed back to
                    // the caller.
                    photoUri = Uri.fromFile(file)
                    LogUtil.log(TAG, " photoUri = $photoUri")
                    // 返回结果
                    resetResultData()
                } else {
                    // 生成Uri
                    photoUri = Uri.fromFile(photoFile)
                    // 返回结果
                    resetResultData()
                }
                binding.lavLoading.visibility = View.INVISIBLE
            } else {
                show()
            }
        }
    }

    /**
     * Returns RESULT_OK with photoUri under CameraRouter.OUTPUT and finishes the host activity.
     */
    fun resetResultData() {
        isAlbum = false
        // 返回结果
        val intent = Intent()
        //传递值
        intent.putExtra(CameraRouter.OUTPUT, photoUri)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Retry dialog for a failed face check, failed moderation or failed copy; its button runs
     * clickBack, which restores the camera screen and rebinds the camera. The loading animation is
     * hidden as soon as the dialog is shown.
     */
    fun show() {
        AlertDialog.Builder(requireContext())
            .setMessage(requireContext().resources.getString(R.string.can_not_recognize))
            .setPositiveButton(
                requireContext().resources.getString(R.string.re_try)
            ) { dialog, _ ->
                clickBack()
                dialog.dismiss()
            }
            .create().show()
        binding.lavLoading.visibility = View.INVISIBLE
    }

    /**
     * 相册选择权限申请
     */
    private fun permissionAlbum() {
        // Goes straight to the picker when read access is already granted; otherwise it asks for
        // that permission, and a denial leads to showTip.
        val hasReadPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (hasReadPermission) {
            gotoAlbum()
        } else {
            PermissionRequest(
                context as FragmentActivity,
                listOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
                .onExplainRequestReason { deniedList ->

                }.request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        gotoAlbum()
                    } else {
                        showTip()
                    }
                }
        }
    }

    /**
     * 权限申请
     */
    private fun permissionRequest() {
        // Both the camera and storage permissions are needed; their states are read now, before
        // the delayed task runs.
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        val hasStoragePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // The check runs on the looper of the calling thread about 10 ms later, and either binds
        // the camera or asks for both permissions, with a denial leading to showTip.
        Handler().postDelayed({
            if (hasCameraPermission && hasStoragePermission) {
                startCamera()
            } else {
                PermissionRequest(
                    context as FragmentActivity,
                    listOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                    .onExplainRequestReason { deniedList ->

                    }.request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            startCamera()
                        } else {
                            showTip()
                        }
                    }
            }
        }, 10)
    }

    /**
     * Once the provider future completes on the main executor, it builds a preview on preView, a
     * maximum-quality capture using flashMode, and a 16:9 keep-only-latest analysis, then binds
     * all three to the selected lens.
     */
    @SuppressLint("RestrictedApi", "UnsafeOptInUsageError")
    private fun startCamera() {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder()
                .build()
                .also { it.setSurfaceProvider(binding.preView.surfaceProvider) }

            // Assigned before the try block, so imageCapture exists even when the bind below
            // throws.
            imageCapture = ImageCapture.Builder()
                .setFlashMode(flashMode)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .build()

            val imageAnalyzer = ImageAnalysis.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    it.setAnalyzer(ContextCompat.getMainExecutor(requireContext())) { image ->
                    }
                }

            try {
                // Unbinding first lets the same use cases be bound again, for example after a lens
                // switch or after clickBack.
                cameraProvider.unbindAll()

                // Bound to this fragment's lifecycle, so CameraX stops the camera when the
                // fragment stops.
                val camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture, imageAnalyzer
                )

                mCameraControl = camera.cameraControl
                mCameraInfo = camera.cameraInfo

            } catch (exc: Exception) {
                // A failed bind is only logged; the screen keeps its current state.
                Log.e(TAG, "Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }


    /**
     * Saves the photo to a file in the app's external files directory named by the current
     * milliseconds; a front-camera shot is saved flipped left to right. On success it shows the
     * file and switches to the review state; on error it only logs, so the camera screen stays.
     */
    private fun takePhoto() {
        // A photo taken after an album pick was cancelled is the one confirmed.
        isAlbum = false
        // Reading the lateinit property here throws if startCamera's listener has not assigned it
        // yet.
        val imageCapture = imageCapture

        photoFile = File(
            requireContext().getExternalFilesDir("")?.absolutePath,
            "${System.currentTimeMillis()}.jpg"
        )
        val outputFileOptions = if (CameraSelector.DEFAULT_FRONT_CAMERA == cameraSelector) {
            ImageCapture.Metadata().apply {
                isReversedHorizontal = true
            }.let { metadata ->
                ImageCapture.OutputFileOptions.Builder(photoFile!!).setMetadata(metadata).build()
            }
        } else {
            ImageCapture.OutputFileOptions.Builder(photoFile!!).build()
        }

        imageCapture.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    LogUtil.error("Photo capture failed: ${exc.message}")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The displayed Uri is built from photoFile, the file named in the output
                    // options.
                    val uri = Uri.fromFile(photoFile)
                    LogUtil.log(TAG, "拍照成功，保存路径: $uri")
                    binding.ivPhoto.visibility = View.VISIBLE

                    Glide.with(requireContext()).load(uri).into(binding.ivPhoto)
                    firebaseLog("pre_photo_ok_show")

                    binding.ivBack.visibility = View.INVISIBLE
                    binding.ctlCamera.visibility = View.INVISIBLE
                    binding.ivTakePic.visibility = View.INVISIBLE
                    binding.tvTips.visibility = View.INVISIBLE
                    binding.ivTip.visibility = View.INVISIBLE
                    // ctlBottom holds the confirm and cancel controls of the review state.
                    binding.ctlBottom.visibility = View.VISIBLE
                    binding.preView.visibility = View.INVISIBLE
                }
            }
        )
    }

    private fun gotoAlbum() {
        // Launches the AlbumRouter contract with an empty string input; the picked Uri comes back
        // in the callback registered below.
        albumRouter.launch("")
    }

    override fun registerForActivityResult() {
        // A null result leaves the screen unchanged, while isAlbum stays as the album button set
        // it.
        albumRouter = registerForActivityResult(AlbumRouter()) { data ->
            if (data != null) {
                selectedUri = data
                binding.ivPhoto.visibility = View.VISIBLE

                Glide.with(requireContext()).load(selectedUri).into(binding.ivPhoto)
                firebaseLog("pre_photo_ok_show")

                binding.ivBack.visibility = View.INVISIBLE
                binding.ctlCamera.visibility = View.INVISIBLE
                binding.ivTakePic.visibility = View.INVISIBLE
                binding.tvTips.visibility = View.INVISIBLE
                binding.ivTip.visibility = View.INVISIBLE
                binding.ctlBottom.visibility = View.VISIBLE
                binding.preView.visibility = View.INVISIBLE
                // view1 is hidden only on this path; clickBack shows it again.
                binding.view1.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns from the review state to the live camera and rebinds it; photoFile and selectedUri
     * keep their last values.
     */
    fun clickBack() {
        binding.ivBack.visibility = View.VISIBLE
        binding.ivPhoto.visibility = View.INVISIBLE
        binding.ctlCamera.visibility = View.VISIBLE
        binding.ivTakePic.visibility = View.VISIBLE
        binding.tvTips.visibility = View.VISIBLE
        binding.ivTip.visibility = View.VISIBLE
        binding.ctlBottom.visibility = View.INVISIBLE
        binding.preView.visibility = View.VISIBLE
        binding.view1.visibility = View.VISIBLE
        startCamera()

        isAlbum = false

    }


    /**
     * Used for any denied request, including the album one, yet its confirm button reruns the
     * camera-and-storage request; cancel finishes the activity.
     */
    fun showTip() {
        AlertDialog.Builder(requireContext())
            .setMessage(requireContext().resources.getString(R.string.permission_tip))
            .setPositiveButton(
                requireContext().resources.getString(R.string.confirm)
            ) { dialog, _ ->
                permissionRequest()
                dialog.dismiss()
            }
            .setNegativeButton(
                requireContext().resources.getString(R.string.cancel)
            ) { _, _ ->
                requireActivity().finish()
            }
            .create().show()
    }

    fun firebaseLog(key: String) {
        // Events are sent with an empty parameter map.
        Analytics.logEvent(key, emptyMap())
    }

    /**
     * The review state is detected from ivPhoto, which a capture or a pick makes visible and
     * clickBack hides.
     */
    fun isPhoto(): Boolean {
        return binding.ivPhoto.visibility == View.VISIBLE
    }

    companion object {
        const val TAG = "CameraFragment"
    }

}
