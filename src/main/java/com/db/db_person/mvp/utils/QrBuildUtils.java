/*
 * Turns text into black-and-white bitmaps with zxing. Each creator encodes the content into a
 * BitMatrix and uses toBitmap for the pixel copy. Encoding errors end in a printed stack trace and
 * a null result, so callers must check for null.
 */
package com.db.db_person.mvp.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 付款码图片：二维码和条形码（zxing）
 */
public class QrBuildUtils {

    /**
     * 二维码，失败时为 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A quiet-zone margin of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            return toBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 条形码（Code 128），失败时为 null
     */
    public static Bitmap creatBarcode(String content, int width, int height) {
        try {
            // No hints are passed here; Code128Writer throws IllegalArgumentException for content
            // it cannot encode, which the second catch turns into null.
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
            return toBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the matrix row by row into an ARGB array at index y * w + x; in a 3-wide matrix,
     * (x=2, y=1) lands at index 5. The bitmap takes the matrix's size, which the writer may make
     * larger than requested to fit the code.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
