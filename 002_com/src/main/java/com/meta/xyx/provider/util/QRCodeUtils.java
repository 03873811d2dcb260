/*
 * Renders text as a QR code Bitmap with ZXing, and can draw a logo at its centre and write the
 * result as a PNG. The public overload calls the private worker. The worker encodes a BitMatrix at
 * the exact target size and copies it into an ARGB pixel array. It then passes the bitmap to
 * addBitmap for the logo and saves a file only when given a path. Empty content or an encoding
 * error gives null.
 */
package com.meta.xyx.provider.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {
    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param logoBm    二维码中心的Logo图标（可以为null）
     * @return
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        // Margin 0, no save path and logoPercent 0 are passed, so no file is written and any logo
        // uses the default scale of 5.
        return createQRCode(content, widthPix, heightPix, 0, "",logoBm, 0);
    }

    /**
     * 生成二维码Bitmap
     *  @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param logoBm    二维码中心的Logo图标（可以为null）
     * @param filePath  保存路径 当filePath不为""的时候为保存
     * @param logoPercent logo缩放倍数，为0时默认为5
     */
    private static Bitmap createQRCode(String content, int widthPix, int heightPix, int margin, String filePath, Bitmap logoBm, int logoPercent) {
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            //配置参数
            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //容错级别
            // Both branches store the margin. A value of 0 removes the quiet zone that ZXing would
            // otherwise add around the code.
            if (margin != 0) {
                hintMap.put(EncodeHintType.MARGIN, margin);
            } else {
                hintMap.put(EncodeHintType.MARGIN, 0);
            }

            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hintMap);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * heightPix];

            // Flattens row by row, so module (x, y) goes to index y*widthPix+x. For a width of
            // 200, x=3 and y=2 land at index 403.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = Color.BLACK;
                    } else {
                        pixels[y * widthPix + x] = Color.WHITE;
                    }
                }
            }

            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix,
                    heightPix);
            // A logoPercent of 0 becomes 5, which makes the logo one fifth of the code's width.
            if (logoBm != null) {
                //获取新的logo
                bitmap = addBitmap(bitmap, logoBm, logoPercent == 0 ? 5 : logoPercent);
            }

            if (bitmap != null && !TextUtils.isEmpty(filePath)) {
                // The pattern removes every character that is not an ASCII letter, a digit or '^',
                // because the later carets inside the class are literal. For example, "a-b:1" is
                // saved as "ab1.png".
                String qrCodeName = content.replaceAll("[^a-z^A-Z^0-9]", "") + ".png";
                File file = new File(filePath + File.separator + qrCodeName);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            }
        } catch (WriterException e) {
            e.printStackTrace();
            // An encoding failure throws away the allocated bitmap and returns null.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any other caught failure the bitmap is still returned. It may be unfilled or lack the
        // logo.
        return bitmap;
    }

    /**
     * 给二维码图片添加logo
     *
     * @param bitmap    二维码图片
     * @param logoBm    logo图片
     * @param logoScale logo缩放,比如禁放4倍，则此处输入4，默认为5
     * @return
     */
    private static Bitmap addBitmap(Bitmap bitmap, Bitmap logoBm, int logoScale) {
        if (bitmap == null)
            return null;
        if (logoBm == null)
            return bitmap;

        //获取图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();
        // A zero-sized base bitmap gives null. A zero-sized logo returns the base unchanged.
        if (width == 0 || height == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }

        // Chosen so the logo's drawn width equals width/logoScale. With width 500, logoScale 5 and
        // a 50 px logo, the factor is 500/5/50 = 2.0, so the logo is drawn 100 px wide.
        float scaleFactor = width * 1.0f / logoScale / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // Scaling around the centre, with the logo placed centred in unscaled coordinates,
            // keeps it centred. On a 500 px canvas a 50 px logo at 225 is scaled by 2 and ends up
            // spanning 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, width / 2, height / 2);
            canvas.drawBitmap(logoBm, (width - logoWidth) / 2, (height - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            // The composed bitmap replaces the input only after every draw succeeds. If drawing
            // throws, the plain code bitmap is returned.
            bitmap = newBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }

        return bitmap;
    }
}
