/*
 * Gathers the values shared by the firmware-update code: a transfer state enum, block and line
 * sizes, retry and timeout limits, the remote file locations, and the command and reply byte
 * codes. The remote paths are assembled from BuildConfig.DFU_REMOTE_FOLDER once, at class load.
 */
package com.fenriro.b55.dfu;

import com.fenriro.b55.BuildConfig;

public class DFUConstants {
    /**
     * Lists the states of a firmware transfer, from IDLE through sending and acknowledgement steps
     * to either FINISHED or ABORTED.
     */
    public enum DFUTransferStatus {
        IDLE,
        SEND_START_COMMAND,
        WAITING_FOR_ACK_START_COMMAND,
        WAITING_RX_PASSWORD_COMPLETE,
        SEND_ERASE_SEGMENT,
        WAITING_ACK_1ST_SEGMENT_START,
        WAITING_ACK_1ST_SEGMENT_WRITE_CONF_CRC,
        WAITING_ACK_1ST_SEGMENT,
        WAITING_ACK_2ND_SEGMENT_WRITE_CONF_CRC,
        WAITING_ACK_2ND_SEGMENT,
        WAITING_MEMORY_CONTENT,
        SEND_STOP_BSL,
        FINISHED,
        ABORTED
    }

    public static final int BLOCK_QTY = 2;
    public static final int BLOCK_SIZE = 16;
    /**
     * Evaluates to 16 * 2 + 1 = 33.
     */
    public static final int LINE_LENGTH = BLOCK_SIZE * 2 + 1;
    public static final int LINE_SIZE = BLOCK_SIZE;
    public static final int CRC_SIZE_ERASE = 4;
    public static final int CRC_SIZE_TX = 260;
    public static final int ERROR_TOLERANCE = 5;
    public static final int MAX_INACTIVITY_TIME_TO_CANCEL = 60000;

    public static final String DFU_PROTOCOL = "https";
    public static final String DFU_HOST = "firmware-updates.example";
    /**
     * Inserted between the host and the /fw path in both paths below, so changing the build
     * setting moves both files together.
     */
    private static final String DFU_ADDITIONAL_FOLDER = BuildConfig.DFU_REMOTE_FOLDER;
    public static final String DFU_DESCRIPTION_FILE_PATH = DFU_ADDITIONAL_FOLDER + "/fw/fw.json";
    /**
     * FileDownloader appends its argument after this URL, so the final request is this string
     * followed by that suffix.
     */
    public static final String DFU_FILE_URL = DFU_PROTOCOL + "://" + DFU_HOST + DFU_ADDITIONAL_FOLDER + "/fw/fw.txt";
    public static final byte COMMAND_START = 1;
    public static final byte COMMAND_ERASE_SEGMENT = 2;
    public static final byte COMMAND_WRITE_RX_DATA = 3;
    public static final byte COMMAND_STOP = 5;
    public static final byte BSL_ACK = 0;
    public static final byte BSL_CHECKSUM_INCORRECT = 82;
    public static final byte BSL_CONN_PARAM_UPDATE_REQUEST_COMPLETE = 64;
}
