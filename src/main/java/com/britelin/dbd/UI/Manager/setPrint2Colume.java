/*
 * Puts a key and a value on one printed line, padded with spaces to a fixed width, or on two lines
 * when they are too long together. The width count skips combining marks.
 */
package com.britelin.dbd.UI.Manager;

public class setPrint2Colume {

	public static String Print2Text(String keySend,String valueSend){
		int totalCount = 31;
		String blank = " ";

		int key_cnt = check(keySend); // 読み取りセットの文字数を取り出す処理
		int value_cnt = check(valueSend);
		String strBlank = blank;
		// For example, key "Total" (5) and value "100" (3) make the loop run 31-8=23 times on top
		// of the starting space, giving 24 spaces. A sum of 31 or 32 keeps one space, and 33 or
		// more puts the value on a new line.
		if((key_cnt+value_cnt) < (totalCount + 2)){
			for(int i =0;i < totalCount-(key_cnt + value_cnt); i++)
				strBlank = blank + strBlank;  //space 

			return keySend + strBlank+ valueSend;
		}else
			return keySend + "\n" +valueSend;
	}

	// Counts the printed columns, skipping combining marks that take no column of their own
	private static int check(String t) {
		int len = 0;
		char[] strChar = t.toCharArray();
		for (int j = 0; j < strChar.length; j++) {
			if (!isMark(strChar[j])) {
				len++;
			}
		}
		return len;
	}
	private static boolean isMark(char c){
		int type = Character.getType(c);
		return type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK || type == Character.COMBINING_SPACING_MARK;
	}
}
