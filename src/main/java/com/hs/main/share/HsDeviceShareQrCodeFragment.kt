/*
 * Shows a QR code for sharing a device and lets the user save or share a picture of the screen.
 * initView reads the share token and selected device from the arguments and wires the back, save
 * and share buttons. It then builds a rounded card holding an ImageView inside the ivQrCodeBg
 * container. Last, it starts a coroutine that draws the QR code into that ImageView, from the
 * token if one was passed, otherwise from a value the view model builds for the selected device.
 * The coroutine depends on the imageView field that the layout step fills in first.
 */
package com.hs.main.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareQrCodeBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.QRCodeBusiness
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ShareDeviceQrcodeUtil
import com.hs.smart.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HsDeviceShareQrCodeFragment :
  BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareQrCodeBinding>() {
  /**
   * Set only while building the card inside ivQrCodeBg; if that container is absent it stays null
   * and no QR code is drawn.
   */
  var imageView: ImageView? = null
  var mSelectedDevice: IShareDeviceAdapterItemList? = null
  var mShareToken: String? = null

  /**
   * Ignores the owner it is given and asks the base class for a view model owned by the host
   * activity.
   */
  override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
    return super.createViewModel(requireActivity())
  }

  override fun getLayoutId(): Int = R.layout.fragment_hs_device_share_qr_code

  override fun initView() {
    mSelectedDevice = arguments?.getParcelable("DEVICE_LIST")
    mShareToken = arguments?.getString("SHARE_TOKEN")
    mViewBinding?.btnBack?.let {
      it.setOnClickListener {
        // popBackStack returns false when there is nothing to pop, so the activity is closed
        // instead.
        if (!findNavController().popBackStack()) {
          requireActivity().finish()
        }
      }
    }
    mViewBinding?.btnSave?.let {
      it.setOnClickListener {
        // Saving stops here whenever the permission helper returns false.
        if (!PermissionUtil.requestReadStoragePermission(requireActivity())) {
          return@setOnClickListener
        }

        val scrollView = mViewBinding?.scrollView
        scrollView?.let {
          // The bitmap has the scroll view's current laid-out size; if that width or height is 0,
          // createBitmap throws.
          val bitmap = Bitmap.createBitmap(
            scrollView.width, scrollView.height, Bitmap.Config.ARGB_8888
          )
          scrollView.draw(Canvas(bitmap))

          // The timestamp is added after the user_code string and passed to the media helper as
          // deviceId.
          val stringDate = SimpleDateFormat("yyyyMMdd HH:mm:ss",
            Locale.getDefault()).format(System.currentTimeMillis())
          HsMediaTool.saveImageToAlbum(context = requireContext(),
            bitmap = bitmap,
            userId = LoginHandler.getUserId(),
            deviceId = "${getString(R.string.user_code)}${stringDate}")
          ToastUtils.showToast(requireContext(),
            getString(R.string.save_success),
            Toast.LENGTH_SHORT)
        }
      }
    }

    mViewBinding?.btnShare?.let {
      it.setOnClickListener {
        // Captures rootView rather than the scroll view, so the shared image is the whole fragment
        // view at its current size.
        val bitmap = Bitmap.createBitmap(
          rootView.width, rootView.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        rootView.draw(canvas)
        ShareDeviceQrcodeUtil.shareImage(requireActivity(), bitmap);
      }
    }

    mViewBinding?.ivQrCodeBg?.let { parent ->
      val cardViewParamLp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      )

      val cardViewMargin = ScreenUtil.convertDp2Px(requireContext(), 21.0F)
      // The card fills the container except for 21dp on the left, top and right and 51dp at the
      // bottom.
      cardViewParamLp.setMargins(
        cardViewMargin,
        cardViewMargin,
        cardViewMargin,
        ScreenUtil.convertDp2Px(requireContext(), 51.0F)
      )
      val cardView = CardView(requireContext())
      cardView.radius = ScreenUtil.convertDp2Px(requireContext(), 8.0F).toFloat()
      parent.addView(cardView, cardViewParamLp)

      val picturePadding = ScreenUtil.convertDp2Px(requireContext(), 2.0F)
      val image = ImageView(requireContext())
      // FIT_XY stretches the bitmap to the view's bounds, and the QR bitmaps below are created at
      // the view's own width and height.
      image.scaleType = ImageView.ScaleType.FIT_XY
      imageView = image
      val imageLp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      )
      // Insets the image 2dp inside the card on every side.
      imageLp.setMargins(picturePadding, picturePadding, picturePadding, picturePadding)
      cardView.addView(image, imageLp)
    }
    // A token, when present, takes priority over the selected device.
    lifecycleScope.launch {
      if (mShareToken != null) {
        imageView?.let { image ->
          if (mViewModel.launch {
              // Short wait so the image view has been laid out and has a size
              delay(100)
              // The QR size comes from the image view's width and height as read after the delay.
              val bitmap = QRCodeBusiness.createQRCodeBitmap(
                mShareToken,
                image.width,
                image.height,
                "UTF-8",
                "H",
                "1",
                Color.BLACK,
                Color.WHITE
              )
              image.setImageBitmap(bitmap)
            } != null) {
            // Ends the outer coroutine so the device-based code below does not also draw a QR
            // code.
            return@launch
          }
        }
      }
      mSelectedDevice?.let { device ->
        val shareValue = mViewModel.generateShareDeviceQrCode(device)
        shareValue?.let { it: String ->
          imageView?.let { image ->
            val bitmap = QRCodeBusiness.createQRCodeBitmap(
              it,
              image.width,
              image.height,
              "UTF-8",
              "H",
              "1",
              Color.BLACK,
              Color.WHITE
            )
            image.setImageBitmap(bitmap)
          }
        }
      }
    }
  }
}
