/*
 * Runs a scan loop through the activity's handler: onResume asks CameraManager for a preview frame
 * delivered as MSG_FRAME, handleMessage decodes it with zxing, and a frame without a readable code
 * schedules MSG_NEXT_FRAME, which requests the next frame. A decoded code ends the loop and is
 * shown with a dialog; onPause drops queued messages, and the next onResume starts the loop over.
 */
package dorvatra.xinchang.qrcode;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.qrcode.camera.CameraManager;

/**
 * 扫描购物券二维码: 不断取相机预览帧解码, 识别出券码后停止扫描并显示
 */
public class MipcaActivityCapture extends BaseActivity {
    /**
     * MSG_FRAME carries the frame Bitmap in obj; MSG_NEXT_FRAME only triggers the next frame
     * request.
     */
    private static final int MSG_FRAME = 1;
    private static final int MSG_NEXT_FRAME = 2;
    // 未识别出时隔多久取下一帧
    private static final long FRAME_INTERVAL = 500;

    private TitleView mTitleView;
    private TextView mTvResult;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mipca_capture;
    }

    @Override
    protected void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTvResult = (TextView) findViewById(R.id.tv_capture_result);
    }

    @Override
    protected void initValues() {
        mTitleView.setTitleText("扫一扫");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraManager.requestPreviewFrame(mHandler, MSG_FRAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeMessages(MSG_FRAME);
        mHandler.removeMessages(MSG_NEXT_FRAME);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_NEXT_FRAME) {
            CameraManager.requestPreviewFrame(mHandler, MSG_FRAME);
        } else if (msg.what == MSG_FRAME) {
            String code = decode((Bitmap) msg.obj);
            if (code == null) {
                // Each retry waits FRAME_INTERVAL (500 ms) after a failed frame, so at most two
                // frames a second are tried.
                mHandler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, FRAME_INTERVAL);
            } else {
                // No frame is requested after this, so scanning stays stopped until the next
                // onResume.
                handleDecode(code);
            }
        }
        return true;
    }

    /**
     * 用zxing识别帧中的二维码, 没有或识别不出返回null
     */
    private String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel: a 640x480 frame needs 307200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Only QR codes are read, since QRCodeReader is the sole reader used.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            // ReaderException also covers checksum and format errors, so a damaged code is retried
            // like an absent one.
            return null;
        }
    }

    /**
     * 与手动输入券码相同: 没有验券的接口, 识别出的券码都提示无效
     */
    private void handleDecode(String code) {
        mTvResult.setText("券码: " + code);
        CustomAlertDialog.showDialog(context, "提示", "此购物券无效，请重新扫描", "知道了", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing requests no frame, so no rescan starts from here.
                dialog.dismiss();
            }
        });
    }
}
