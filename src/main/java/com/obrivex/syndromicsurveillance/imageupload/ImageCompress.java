/*
 * Decodes images from files or bitmaps at reduced size and writes them back as JPEG files. The
 * downsampling methods first read only the image bounds, then pick an integer inSampleSize from
 * the longer side against a limit, then decode again with that factor. compressAndGenImage instead
 * scales a bitmap toward 600 pixels and lowers JPEG quality in steps until the bytes fit a
 * kilobyte limit. The path-based wrappers chain these with storeImage and can delete the source
 * file afterwards.
 */
package com.obrivex.syndromicsurveillance.imageupload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompress {

    public ImageCompress() {
    }

    /**
     * Decodes the whole file at full size (sample size 1) in RGB_565, which uses two bytes per
     * pixel instead of four; BitmapFactory returns null when the file cannot be decoded.
     */
    public Bitmap getBitmap(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;// 同时设置才会有效
        options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * Writes the bitmap as JPEG at quality 100, creating or overwriting outPath; FileOutputStream
     * throws FileNotFoundException when the path cannot be opened.
     */
    public void storeImage(Bitmap bitmap, String outPath) throws FileNotFoundException {
        FileOutputStream os = new FileOutputStream(outPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } finally {
            try {
                os.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Two decode passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight;
     * the second decodes pixels with the chosen factor. A landscape image is measured against
     * standardHeight and a portrait one against standardWidth, as the parameters stand; e.g.
     * 3000x2000 with standardHeight 800 gives (int)(3000/800) = 3. A square image matches neither
     * branch and keeps factor 1.
     */
    public Bitmap ratio(String srcPath, float standardHeight, float standardWidth) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;// be=1表示不缩放
        if (w > h && w > standardHeight) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / standardHeight);
        } else if (w < h && h > standardWidth) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / standardWidth);
        }
        // Keeps the factor at least 1 whatever the limits produce.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例

        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * Works on encoded bytes rather than on the bitmap. It encodes at JPEG quality 100, and if
     * that exceeds 1024 KB it re-encodes at quality 50. It then reads the bounds and decodes from
     * those bytes with the same sample-size rule as the path version.
     */
    public Bitmap ratio(Bitmap bitmap, float standardHeight, float standardWidth) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            // Clears the first encoding so the quality-50 bytes are not appended after it.
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;// be=1表示不缩放
        if (w > h && w > standardHeight) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / standardHeight);
        } else if (w < h && h > standardWidth) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / standardWidth);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例

        // A fresh stream is needed because the bounds pass already read isBm to its end.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
    }

    /**
     * Scales the bitmap when either side exceeds 600 pixels. It then re-encodes at falling JPEG
     * quality until the size in whole kilobytes is at most maxSize, and writes the final bytes to
     * outPath.
     */
    public void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {
        // 图片宽高均小于最大尺寸，不压缩图片大小，进行质量压缩；
        if (image.getWidth() > 600 || image.getHeight() > 600) {
            Matrix matrix = new Matrix();
            // The larger of the two ratios brings the shorter side to 600; e.g. 1200x900 gives
            // max(0.5, 0.667) = 0.667, about 800x600. It is capped at 1 so the image is never enlarged.
            float ratio = (float) Math.min(1.0, Math.max(600 / (double) image.getWidth(), 600 / (double) image.getHeight()));
            matrix.postScale(ratio, ratio);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, out);
        // Kilobytes use integer division, so 1500 bytes count as 1. Quality goes 100, 90, ... 10,
        // and once it would reach 0 a last encoding at quality 1 is kept even if it is still over
        // the limit.
        while (out.toByteArray().length / 1024 > maxSize) {
            out.reset();
            options -= 10;
            if (options <= 0) {
                image.compress(Bitmap.CompressFormat.JPEG, 1, out);
                break;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, out);
        }
        FileOutputStream outStream = new FileOutputStream(outPath);
        try {
            outStream.write(out.toByteArray());
            outStream.flush();
        } finally {
            outStream.close();
        }
    }

    public void ratioAndGenThumb(Bitmap image, String outPath, float maxSize, float standardWidth) throws FileNotFoundException {
        storeImage(ratio(image, maxSize, standardWidth), outPath);
    }

    /**
     * Deletion happens only after storeImage returns, so the source is kept when the output path
     * cannot be opened.
     */
    public void ratioAndGenThumb(String srcPath, String outPath, float maxSize, float standardWidth, boolean isDelete)
            throws FileNotFoundException {
        storeImage(ratio(srcPath, maxSize, standardWidth), outPath);
        if (isDelete) {
            File file = new File(srcPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 根据压缩程度从文件读取图片
     *
     * @param path         图片地址
     * @param compressType 压缩类型 0：高,1:中,2:低
     * @return 解码后的图片
     */
    public Bitmap compressImageFromFile(String path, int compressType) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactory.decodeFile(path, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh;
        float ww;

        // compressType picks the limits: 0 gives 400x400, 2 gives 720x1280, and any other value
        // 480x800. Width is compared with ww for landscape and height with hh for portrait; e.g.
        // 1920x1080 with type 1 gives (int)(1920/480) = 4.
        if (compressType == 0) {
            ww = 400;
            hh = 400;
        } else if (compressType == 2) {// 低压缩
            ww = 720;
            hh = 1280;
        } else {
            ww = 480;
            hh = 800;
        }

        int be = 1;// inSampleSize 缩小的比例
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置比例
        // Unlike the other decoders here, this one decodes in ARGB_8888, four bytes per pixel.
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);// 重新读入内存
        return bitmap;
    }

    /**
     * Decodes the source at full size through getBitmap before scaling and compressing; the source
     * file is deleted only after the output has been written.
     */
    public void compressAndGenImage(String srcPath, String outPath, int maxSize, boolean isDelete) throws IOException {
        compressAndGenImage(getBitmap(srcPath), outPath, maxSize);
        if (isDelete) {
            File file = new File(srcPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
