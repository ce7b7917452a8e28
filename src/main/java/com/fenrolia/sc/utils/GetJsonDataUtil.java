/*
 * Reads a whole asset file into one string, decoding it explicitly as UTF-8 instead of the
 * platform default. On a failure to open or read, the error is printed and the text read so far is
 * returned, which may be empty.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 中的 json 文件（city.json 省市区，brand.json 推荐品牌）
 */
public class GetJsonDataUtil {

    /**
     * 返回文件的全部文字（UTF-8）；文件不存在或读取失败时返回已读到的部分，可能为 ""
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator between
                // them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
