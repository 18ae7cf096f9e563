/*
 * Reads and writes barcode scanner settings through BarcodeUtils, using the string constants
 * declared here as keys and the Context given at construction for every call. Most getters return
 * the stored int or string unchanged; the boolean readers treat only the value 1 as true, and the
 * boolean setters store 1 or 0. setScanner also maintains two counters and broadcasts a power-on
 * intent. getVolume and setVolume keep the stored volume in step with the ring stream volume of
 * the system AudioManager. The class also declares broadcast action names, extra keys and integer
 * codes as public constants.
 */
package com.syderix.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class BarcodeConfig {

	/**
	 * getVolume, setVolume and setScanner dereference this directly to reach the AudioManager or
	 * send a broadcast, so a null context fails there.
	 */
	private Context mContext;;

	/**
	 * 定义定值
	 */
	public static final String SCANNER_PRODUCT_PLATFORM = "ro.product.platform.scaner";
	public static final String SCANNER_HARDWARE_TPYE = "SCANNER_HARDWARE_TPYE";
	public static final String SCANNER_HARDWARE_NONE = "SCANNER_HARDWARE_NONE";
	public static final String SCANNER_HARDWARE_UNKNOWN = "SCANNER_HARDWARE_UNKNOWN";
	public static final String SCANNER_HARDWARE_YTER_02 = "SCANNER_HARDWARE_YTER_02";

	/**
	 * setScanner sends SCANNERSERVICE_ON_OFF as the intent action and puts its state under the
	 * SCANNER_ON_OFF extra key.
	 */
	public static final String SCANNERSERVICE_BROADCAST = "com.android.server.scannerservice.broadcast";
	public static final String SCANNERSERVICE_ON_OFF = "com.android.server.scannerservice.onoff";

	public static final int SCANNER_START_DEVICE_TYPE_ERROR = 17;

	public static final int SCANNER_HARDWARE_TYPE_UNKNOWN = 2000;
	public static final int SCANNER_HARDWARE_TYPE_NONE = 2001;
	public static final int SCANNER_HARDWARE_TYPE_YTER_02 = 1013;

	public static final String ACTION_SCANNER_ENABLE = "android.intent.action.ACTION_SCANNER_ENABLE";
	public static final String SCANNER_SETTING_CHANGEED = "com.android.server.scannerservice.settingchange";
	public static final String SCANNER_SETTING_SIMPLE_ACTION = "com.android.scaner.setting.simplemode";

	public static final String SCANNER_BUTTON_DOWN = "android.intent.action.SCANNER_BUTTON_DOWN";

	public static final String SCANNER_BUTTON_UP = "android.intent.action.SCANNER_BUTTON_UP";

	public static final String SCANNER_BUTTON_GET_BARCODE = "android.intent.action.SCANNER_BUTTON_GET_BARCODE";

	public static final int SCANER_BOOT_COMPLETED = 20;

	public static final int SCANNER_RESULT_RECEIVING = 18;
	public static final int SCANNER_RESULT_DONE = 19;

	public static final int SCANNER_WEAKUP_SERVICE_START = 16;

	public static final int SCANNER_SETTING_UPDATE_DONE = 15;

	public static final int SCANNER_BUTTON_START = 12;

	public static final int SCANNER_BUTTON_STOP = 13;

	public static final int SCANNER_ENABLE = 11;

	public static final int SCANNER_DISABLE = 10;

	public static final String SCANER_DEVELOP_MODE_SWITCH = "SCANER_DEVELOP_MODE_SWITCH";
	public static final String SCANER_PARAMS_WRITE_TO_FILE_SWITH = "SCANER_PARAMS_WRITE_TO_FILE_SWITH";

	public static final String SYSTEM_LOG_RECODE_SWITH = "SYSTEM_LOG_RECODE_SWITH";

	public static final String SCANNER_POWER_ON_FORCE_STATE = "SCANNER_POWER_ON_FORCE_STATE";
	public static final String SCANNER_POWER_ON_FORCE_ALLOW_SCAN = "SCANNER_POWER_ON_FORCE_ALLOW_SCAN";
	public static final String SCANNER_POWER_ON_FORCE_ALLOW_SCAN_NUMBER = "SCANNER_POWER_ON_FORCE_ALLOW_SCAN_NUMBER";
	public static final String SCANNER_POWER_ON = "SCANNER_POWER_ON";
	public static final String SCANNER_POWER_ON_SDK = "SCANNER_POWER_ON_SDK";
	public static final String SCANNER_POWER_ON_SDK_NUMBER = "SCANNER_POWER_ON_SDK_NUMBER";
	public static final String SCANNER_POWER_ON_SETTING = "SCANNER_POWER_ON_SETTING";
	public static final String SCANNER_POWER_ON_SETTING_NUMBER = "SCANNER_POWER_ON_SETTING_NUMBER";
	public static final String SCANNER_POWER_ON_USE_CAMERA = "SCANNER_POWER_ON_USE_CAMERA";
	public static final String SCANNER_POWER_ON_CAMERA = "SCANNER_POWER_ON_CAMERA";
	public static final String SCANNER_POWER_ON_CAMERA_NUMBER = "SCANNER_POWER_ON_CAMERA_NUMBER";
	public static final String SCANNER_POWER_ON_USE_CAMERA_NUMBER = "SCANNER_POWER_ON_USE_CAMERA_NUMBER";
	public static final String SCANNER_POWER_ON_FORCE_NUMBER = "SCANNER_POWER_ON_FORCE_NUMBER";

	public static final String SCANNER_DEVICE_SERVICE_LOGD = "SCANNER_DEVICE_SERVICE_LOGD";

	public static final String SCANNER_SERVICE_LOGT = "SCANNER_SERVICE_LOGT";
	public static final String SCANNER_ENGINE_LOGT = "SCANNER_ENGINE_LOGT";

	public static final String SCANNER_SERVICE_LOGD = "SCANNER_SERVICE_LOGD";
	public static final String SCANNER_ENGINE_LOGD = "SCANNER_ENGINE_LOGD";

	public static final String SCANNER_APPLICATION_LOGD = "SCANNER_APPLICATION_LOGD";
	public static final String SCANNER_RECEIVE_LOGD = "SCANNER_RECEIVE_LOGD";

	public static final String SCANNER_SERVICE_APP_PID = "SCANNER_SERVICE_APP_PID";
	public static final String SCANNER_SETTING_APP_PID = "SCANNER_SETTING_APP_PID";

	public static final String SCANNER_DEVICE_PHONE_STATE = "SCANNER_DEVICE_PHONE_STATE";

	public static final String SCANNER_CONTINUOUS_SCANER_SUPPORT = "SCANNER_CONTINUOUS_SCANER_SUPPORT";
	public static final String SCANNER_CONTINUOUS_SCANER_NUMBER = "SCANNER_CONTINUOUS_SCANER_NUMBER";
	public static final String SCANNER_CONTINUOUS_SCANER_TIME_SPACE = "SCANNER_CONTINUOUS_SCANER_TIME_SPACE";
	public static final String SCANNER_DECODEING_ILLUMINIATION = "SCANNER_DECODEING_ILLUMINIATION";
	public static final String SCANNER_DECODE_AIMING_PATTERN = "SCANNER_DECODE_AIMING_PATTERN";
	public static final String SCANNER_2D_ENGINE_USER_CAMERA_INDEX = "SCANNER_2D_ENGINE_USER_CAMERA_INDEX";
	public static final int SCANNER_2D_BCRDR_FACING_BACK = 0;
	public static final int SCANNER_2D_BCRDR_FACING_FRONT = 1;

	public static final String SCANNER_1D_ENGINE_USER_SERIAL_PORT = "SCANNER_1D_ENGINE_USER_SERIAL_PORT";
	public static final String SCANNER_1D_ENGINE_USER_SERIAL_RATE = "SCANNER_1D_ENGINE_USER_SERIAL_RATE";

	public static final int PLAYTONE_MODE_ONLY_SOUND = 0;
	public static final int PLAYTONE_MODE_ONLY_VIBRATE = 1;
	public static final int PLAYTONE_MODE_SOUND_AND_VIBRATE = 2;
	public static final int PLAYTONE_MODE_NONE = 3;

	public static final int TRANSMIT_CODE_ID_NONE = 0;
	public static final int TRANSMIT_CODE_ID_SYMBOLCODE_ID = 1;

	public static final int PHONE_STATE_IDLE = 0;
	public static final int PHONE_STATE_HOOK = 1;

	public static final String SCANNER_EXPOSURE_DISPLAY_VALUE = "SCANNER_EXPOSURE_DISPLAY_VALUE";

	public static final String SCANNER_CELL_DISPLAY_MODE = "SCANNER_CELL_DISPLAY_MODE";
	public static final String SCANNER_IRON_DISPLAY_MODE = "SCANNER_IRON_DISPLAY_MODE";

	public static final String SCANNER_TRANSMIT_CODE_ID = "SCANNER_CODE_ID";
	public static final String SCANNER_ENTER_MODE = "SCANNER_ENTER_MODE";
	public static final String SCANNER_OUTPUT_MODE = "SCANNER_OUTPUT_MODE";
	public static final String SCANNER_PLAYTONE_MODE = "SCANNER_PLAYTONE_MODE";
	public static final String SCANNER_TERMINAL_CHAR = "SCANNER_TERMINAL_CHAR";
	public static final String SCANNER_PREFIX = "SCANNER_PREFIX";
	public static final String SCANNER_SUPPORT_TIME_SUFFIX = "SCANNER_SUPPORT_TIME_SUFFIX";
	public static final String SCANNER_SUFFIX = "SCANNER_SUFFIX";
	public static final String SCANNER_POWER_ON_FROM_CAMER_STATE = "SCANNER_POWER_ON_FROM_CAMER_STATE";
	public static final String SCANNER_PREFIX_REMOVE_NUMBER = "SCANNER_PREFIX_REMOVE_NUMBER";
	public static final String SCANNER_SUFFIX_REMOVE_NUMBER = "SCANNER_SUFFIX_REMOVE_NUMBER";
	public static final String SCANNER_SUPPORT_CODE_TYPE = "SCANNER_CODE_TYPE";
	public static final String PARAMS_I25_LENGTH_ONE = "PARAMS_I25_LENGTH_ONE";

	public static final String PARAMS_I25_LENGTH_TWO = "PARAMS_I25_LENGTH_TWO";

	public static final String EQUAL_TAG = " = ";
	public static final String TIME_TAG = "\t";

	public static final String SCANER_TRIGER_TIME_SPACES = "SCANER_TRIGER_TIME_SPACES";

	public static final String SCANNER_VOLUME = "SCANNER_VOLUME";
	public static final String SCANNER_TONE = "SCANNER_TONE";
	public static final String SCANNER_VIBRATE = "SCANNER_VIBRATE";
	public static final String SCANNER_RESULT_DISPLAY_ALL_FOCUS = "SCANNER_RESULT_DISPLAY_ALL_FOCUS";
	public static final String SCANNER_ACTION_TYPE = "scannertype";
	public static final String SCANNER_SUPPORT_BARCODE_SETTING_CHANGER = "SCANNER_SUPPORT_BARCODE_SETTING_CHANGER";

	public static final String FLASH_STOP_FROM_CAMER = "stop_flash_from_camera";
	public static final String FLASH_ENABLE_STATE = "flash_enable_state";

	/**
	 * setScanner passes this to getSettingInt and treats a result equal to it as no stored value,
	 * replacing it with a start value.
	 */
	public static final int SCANNERCONFIG_NULL = -2000;
	/**
	 * Upper bound for SCANNER_POWER_ON_SDK_NUMBER; once the stored count exceeds it, setScanner
	 * restarts the count at 1.
	 */
	public static final int SCANNERCONFIG_MAX = 50000;

	/**
	 * flag set value
	 */
	public static final int SCANNERCONFIG_OFF = 0;

	/**
	 * setScanner also uses this as the step of one in its counter arithmetic.
	 */
	public static final int SCANNERCONFIG_ON = 1;

	public static final String SCANNER_NOTIFICATION_STATE = "state";
	public static final int SCANNERCONFIG_NULL_DEFAULT = -1;

	/**
	 * SCANNER ACTION
	 */
	public static final String SCANNER_DATA = "scannerdata";
	public static final String SCANNER_ON_OFF = "scanneronoff";

	public BarcodeConfig(Context context) {
		this.mContext = context;
	}

	/**
	 * True only when SCANNER_POWER_ON holds exactly 1; getScannerOn below returns the raw value
	 * instead.
	 */
	public boolean isScannerOn() {
		return 1 ==
				BarcodeUtils.getSettingInt(mContext, SCANNER_POWER_ON);
	}

	public int getScannerOn() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_POWER_ON);
	}

	public int getOutPutMode() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_OUTPUT_MODE);
	}

	public int getTerminalChar() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_TERMINAL_CHAR);
	}

	public String getPrefix() {
		return
				BarcodeUtils.getSettingString(mContext, SCANNER_PREFIX);

	}

	public String getSuffix() {
		return
				BarcodeUtils.getSettingString(mContext, SCANNER_SUFFIX);
	}

	public int getSupportTimeSuffix() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_SUPPORT_TIME_SUFFIX);
	}

	/**
	 * Any stored value other than 1, such as 0 or 2, reads as false; the same test is used by
	 * isScanerResultCursorShow, isToneEnable, isVibrateEnable and isScannerOn.
	 */
	public boolean isSupportTimeSuffix() {
		return getSupportTimeSuffix() == 1 ? true : false;
	}

	/**
	 * The ring stream volume wins over the stored SCANNER_VOLUME: the method returns the ring
	 * volume and writes it back whenever the two differ.
	 */
	public int getVolume() {
		int volume =
				BarcodeUtils.getSettingInt(mContext, SCANNER_VOLUME);
		AudioManager audio = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		if (volume != audio.getStreamVolume(AudioManager.STREAM_RING)) {
			volume = audio.getStreamVolume(AudioManager.STREAM_RING);
			// Example: stored 5 with the ring at 3 calls setVolume(3), which leaves the stream at
			// 3, stores 3 and returns 3; if the ring volume is 0, setVolume returns early, so the
			// stored value stays as it was while 0 is returned.
			setVolume(volume);
		}
		return volume;
	}

	public int getToneState() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_TONE);
	}

	public boolean isToneEnable() {
		return 1 ==
				BarcodeUtils.getSettingInt(mContext, SCANNER_TONE);

	}
	public int getVibrateState() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_VIBRATE);
	}

	public boolean isVibrateEnable() {
		return 1 ==
				BarcodeUtils.getSettingInt(mContext, SCANNER_VIBRATE);

	}
	public int getScanerResultCursorShow() {
		return
				BarcodeUtils.getSettingInt(mContext, SCANNER_RESULT_DISPLAY_ALL_FOCUS);
	}

	public boolean isScanerResultCursorShow() {
		return getScanerResultCursorShow() == 1 ? true : false;
	}

	/**
	 * Turns the scanner on or off and counts SDK power requests.
	 */
	public void setScanner(boolean enable) {
		int SDK = BarcodeUtils.getSettingInt(mContext,
				SCANNER_POWER_ON_SDK, SCANNERCONFIG_NULL);
		// Enabling marks power on, stores the SDK value lowered by one and broadcasts the on/off
		// intent with extra value 1; with nothing stored, the start value 1 becomes 0.
		if (enable) {//open 
			if (SDK == SCANNERCONFIG_NULL)
				SDK = SCANNERCONFIG_ON;
			BarcodeUtils.setSetting(mContext, SCANNER_POWER_ON, SCANNERCONFIG_ON);
			BarcodeUtils.setSetting(mContext, SCANNER_POWER_ON_SDK, SDK - SCANNERCONFIG_ON);
			Intent intentTrun = new Intent(SCANNERSERVICE_ON_OFF);
			intentTrun.putExtra(SCANNER_ON_OFF, SCANNERCONFIG_ON);
			mContext.sendBroadcast(intentTrun);

		} else {//close 
			// Disabling stores the SDK value raised by one before clearing power on, and sends no
			// broadcast; example: stored 2 becomes 3, and nothing stored becomes 1.
			if (SDK == SCANNERCONFIG_NULL)
				SDK = SCANNERCONFIG_OFF;
			BarcodeUtils.setSetting(mContext, SCANNER_POWER_ON_SDK, SDK + SCANNERCONFIG_ON);
			BarcodeUtils.setSetting(mContext, SCANNER_POWER_ON, SCANNERCONFIG_OFF);

		}
		
		// Whichever direction was taken, every call adds one to SCANNER_POWER_ON_SDK_NUMBER.
		int number =  BarcodeUtils.getSettingInt(mContext,
				SCANNER_POWER_ON_SDK_NUMBER, SCANNERCONFIG_NULL);
		
		// A missing count or one above 50000 restarts at 0, so the stored count becomes 1;
		// example: 50000 becomes 50001, and on the next call 50001 becomes 1.
		if (number == SCANNERCONFIG_NULL || number > SCANNERCONFIG_MAX)
			number = SCANNERCONFIG_OFF;
		
		BarcodeUtils.setSetting(mContext, SCANNER_POWER_ON_SDK_NUMBER, number + SCANNERCONFIG_ON);
	}

	/**
	 * The mode is stored unchecked, so any int is accepted; setTerminalChar, setPrefix and
	 * setSuffix likewise store their argument as given.
	 */
	public void setOutputMode(int mode) {
		BarcodeUtils.setSetting(mContext, SCANNER_OUTPUT_MODE, mode);

	}

	public void setTerminalChar(int terminalChar) {
		BarcodeUtils.setSetting(mContext, SCANNER_TERMINAL_CHAR, terminalChar);

	}

	public void setPrefix(String prefix) {
		BarcodeUtils.setSetting(mContext, SCANNER_PREFIX, prefix);

	}

	public void setSuffix(String suffix) {

		BarcodeUtils.setSetting(mContext, SCANNER_SUFFIX, suffix);

	}

	/**
	 * Maps true to 1 and false to 0 and delegates to the int overload, which stores whatever value
	 * it receives.
	 */
	public void setSupportTimeSuffix(boolean enable){
		if(enable){
			setSupportTimeSuffix(1);
		}else {
			setSupportTimeSuffix(0);
		}
	}
	public void setSupportTimeSuffix(int supportTimeSuffix) {
		BarcodeUtils.setSetting(mContext, SCANNER_SUPPORT_TIME_SUFFIX, supportTimeSuffix);
	}

	public void setVolume(int volume) {
		// Zero or negative requests are ignored, so neither the stream nor the stored setting
		// changes.
		if (volume <= 0)
			return;
		AudioManager audio = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_RING);

		// Values above the stream maximum are clamped; example: with a maximum of 7, a request of
		// 10 sets and stores 7.
		if (volume > maxVolume) {
			volume = maxVolume;
		}
		// Flags value 0 changes the ring volume without showing volume UI or playing a feedback
		// sound.
		audio.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
		// Written after the stream change, so the stored value is the clamped one that getVolume
		// later compares against the ring stream.
		BarcodeUtils.setSetting(mContext, SCANNER_VOLUME, volume);
	}

	/**
	 * setVibrateOn, setToneOn and setScanerResultCursorShow store 1 for true and 0 for false,
	 * matching the equals-1 test in the corresponding readers.
	 */
	public void setVibrateOn(boolean on) {
		if(on){
			BarcodeUtils.setSetting(mContext, SCANNER_VIBRATE, 1);
		}else{
			BarcodeUtils.setSetting(mContext, SCANNER_VIBRATE, 0);
		}
	}
	
	public void setToneOn(boolean on){
		if(on){
			BarcodeUtils.setSetting(mContext, SCANNER_TONE, 1);
		}else{
			BarcodeUtils.setSetting(mContext, SCANNER_TONE, 0);
		}
	}
	
	public void setScanerResultCursorShow(boolean on){
		if(on){
			BarcodeUtils.setSetting(mContext, SCANNER_RESULT_DISPLAY_ALL_FOCUS, 1);
		}else{
			BarcodeUtils.setSetting(mContext, SCANNER_RESULT_DISPLAY_ALL_FOCUS, 0);
		}
	}

}
