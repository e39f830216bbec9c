/*
 * Each test checks one piece of the watch byte protocol: CDCU writes read back through parseCDCU
 * in both layouts, extended characteristics are looked up by UUID, airport codes are packed, and a
 * flight record is parsed.
 */
package com.fenriro.b55.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenriro.b55.entities.CDCU;
import com.fenriro.b55.entities.ChronoFlight;

import org.junit.Test;

import java.util.UUID;

public class ServiceWriterTest {

    @Test
    public void aCDCUReadsBackInTheLayoutItWasWrittenIn() {
        // The record is written with the V2 writer; parseCDCU must tell the layout from the bytes
        // alone, as isCDCUV2 on the result shows.
        CDCU v2 = BluetoothService.parseCDCU(ServiceWriter.getDataForCDCU(999, 23, 59, 58, 300, 1, 2, 3, 2, false, true, true));
        assertTrue(v2.isCDCUV2());
        assertEquals(999, v2.getCdcuDay());
        assertEquals(58, v2.getCdcuSecond());
        assertEquals(300, v2.getAlarmDay());
        assertEquals(3, v2.getAlarmSecond());
        assertEquals(2, v2.getAlarmType());
        assertFalse(v2.isCdcuModeUp());
        assertTrue(v2.isRecurring());
        assertTrue(v2.isAlarmEnabled());

        // The same round trip through the older writer, which parseCDCU must recognise as not V2.
        CDCU old = BluetoothService.parseCDCU(ServiceWriter.getDataForCDCUOld(99, 23, 0, 1, 98, 4, 5, 6, 1, true, false, false));
        assertFalse(old.isCDCUV2());
        assertEquals(99, old.getCdcuDay());
        assertEquals(23, old.getCdcuHour());
        assertEquals(98, old.getAlarmDay());
        assertEquals(6, old.getAlarmSecond());
        assertEquals(1, old.getAlarmType());
        assertTrue(old.isCdcuModeUp());
        assertFalse(old.isAlarmEnabled());
    }

    @Test
    public void anExtendedCharacteristicIsKnownByItsValue() {
        // The UUID is rebuilt from its string, so has must match by value, not by object identity.
        assertTrue(CharFenriroExtended.has(UUID.fromString(CharFenriroExtended.FENRIRO_CDCU.toString())));
        assertFalse(CharFenriroExtended.has(CharFenriro.FENRIRO_GSS_NOTIFY));
    }

    @Test
    public void airportsAreFourCharacters() {
        // The first argument, 7, comes out as the second byte; "LFB" is padded with '-' to four
        // characters, and "EGLLX" is cut to "EGLL".
        assertArrayEquals(new byte[]{3, 7, 'L', 'F', 'B', '-', 'E', 'G', 'L', 'L'}, ServiceWriter.getDataForChronoFlightWrite(7, "LFB", "EGLLX"));
    }

    @Test
    public void aFlightWithoutBlockTimesIsMarked() {
        // The cast is needed because 145 is outside Java's byte range; the all-zero block-time
        // bytes are expected to read as -1000 for both block timestamps.
        byte[] record = {1, 4, 1, 0, 0, 0, 0, 100, 0, 0, 0, (byte) 145, 0, 0, 0, 0, 0, 0, 0};
        ChronoFlight flight = BluetoothService.parseChronoFlight(record);
        assertEquals(4, flight.getInitialWatchFlightNumber());
        assertTrue(flight.isLocalTime());
        assertEquals(100000, flight.getTakeOffTimestamp());
        assertEquals(45000, flight.getFlightDuration());
        assertEquals(-1000, flight.getBlockOffTimestamp());
        assertEquals(-1000, flight.getBlockOnTimestamp());
    }
}
