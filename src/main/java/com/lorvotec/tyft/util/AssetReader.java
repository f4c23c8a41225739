/*
 * Loads an asset file fully into memory in 512-byte chunks, and can decode it as a String with the
 * platform default charset. A missing file or a read error gives null.
 */
package com.lorvotec.tyft.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
	public static byte[] readAsset(Context context, String fileName) {
		InputStream inputStream = null;
		ByteArrayOutputStream bos = null;
		try {
			inputStream = context.getAssets().open(fileName);
			bos = new ByteArrayOutputStream();
			byte[] b = new byte[512];
			int len = 0;
			while ((len = inputStream.read(b)) > -1) {
				bos.write(b, 0, len);
			}

			return bos.toByteArray();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed here whether reading succeeded or not.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after an exception, since the success path returns inside the try.
		return null;
	}

	public static String readAssetAsString(Context context, String fileName) {
		byte[] b = readAsset(context, fileName);
		if (b == null) {
			return null;
		}
		return new String(b);
	}
}
