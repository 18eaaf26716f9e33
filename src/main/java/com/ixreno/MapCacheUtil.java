/*
 * Derives a cache file name from the MD5 of a path string and points a MapView's persistent cache
 * at that file. The file goes on external storage when it is mounted and in the app's database
 * directory otherwise. md5 supplies the hash for both md5Prefix and configurePersistentCache, and
 * relies on bytesToHex to format it.
 */
package com.ixreno;

import android.os.Environment;

import com.renvinor.MapView;

import java.io.File;
import java.security.MessageDigest;

public class MapCacheUtil {
	/**
	 * Masks each byte to 0–255, pads it to two lowercase hex digits and appends spe; for example
	 * 0x0A becomes "0a". A 16-byte MD5 digest with an empty separator gives 32 characters.
	 */
	private String bytesToHex(byte[] bytes, String spe) {
		StringBuilder md5str = new StringBuilder();
		// 把数组每一字节换成16进制连成md5字符串
		int digital;
		for (byte aByte : bytes) {
			digital = aByte & 0xFF;
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital)).append(spe);
		}
		return md5str.toString();
	}

	public int md5Prefix(String text) {		
		// Keeps the first six hex digits, so the result lies between 0 and 16777215 (0xFFFFFF);
		// for example a hash starting "00ff10" gives 65296.
		return Integer.parseInt(md5(text.getBytes()).toLowerCase().substring(0, 6), 16);
	}

	public String md5(byte[] bytes) {
		// Stays empty if getting or running the digest throws, because the exception is only
		// printed.
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// md.digest() 该函数返回值为存放哈希值结果的byte数组
			md.reset();
			md.update(bytes);
			resultString = bytesToHex(md.digest(), "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultString;
	}
	
	public void configurePersistentCache(MapView mapview, String path) {
		String fPath = md5(path.getBytes()).toLowerCase();
		File sdDir = Environment.getExternalStorageDirectory();
	      boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
		  if (sdCardExist) {
			  File file = new File(sdDir + "/lannerix/mapcache");
			  // Creates the directory only when the db file is not already there; mkdirs does
			  // nothing when the directory exists.
			  if (!(new File(sdDir + "/lannerix/mapcache/" + fPath + ".db").exists())) {
				  file.mkdirs();
			  }
	    	  
	    	  mapview.getOptions().setPersistentCachePath(
	    			  sdDir + "/lannerix/mapcache/" + fPath + ".db");
	    	  // The cache limit is 1024*1024*20 = 20971520 bytes (20 MB).
	    	  mapview.getOptions().setPersistentCacheSize(1024 * 1024 * 20);
	      }
		  else {
			  // Without mounted external storage, the cache goes to the app-private database path,
			  // named by the same hash.
			  mapview.getOptions().setPersistentCachePath(mapview.getContext().getDatabasePath(fPath).getPath());
	    	  mapview.getOptions().setPersistentCacheSize(1024 * 1024 * 20);
		  }
	}
}
