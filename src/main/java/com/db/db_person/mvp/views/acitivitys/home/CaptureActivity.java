package com.db.db_person.mvp.views.acitivitys.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import stubcamera.StubCamera;

/**
 * 扫一扫: takes a frame from the camera and reads the merchant's QR code in it. The code's text is
 * the merchant id, which ScanCodeActivity (pay this merchant an amount) gets as its "merchantId"
 * extra; this screen then closes. A frame without a readable code leaves the screen open to scan
 * again.
 */
public class CaptureActivity extends AbstractActivity implements View.OnClickListener {

    private ImageView capture_iv_frame;
    private TextView capture_tv_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setActionBarTitle("扫一扫");
        showBackView(this);
        capture_iv_frame = (ImageView) findViewById(R.id.capture_iv_frame);
        capture_tv_hint = (TextView) findViewById(R.id.capture_tv_hint);
        findViewById(R.id.capture_btn_scan).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scan();
    }

    @Override
    public void onClick(View v) {
        scan();
    }

    private void scan() {
        Bitmap frame = StubCamera.takeFrame();
        if (frame == null) {
            capture_tv_hint.setText("无法打开相机");
            return;
        }
        capture_iv_frame.setImageBitmap(frame);
        String merchantId = decode(frame);
        if (merchantId == null || merchantId.trim().length() == 0) {
            capture_tv_hint.setText("未识别到二维码，请重新扫描");
            return;
        }
        Intent intent = new Intent(this, ScanCodeActivity.class);
        intent.putExtra("merchantId", merchantId.trim());
        startActivity(intent);
        finish();
    }

    /**
     * The text of the QR code in the frame, or null when there is none.
     */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
