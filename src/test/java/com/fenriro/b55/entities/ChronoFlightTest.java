/*
 * Unit tests for ChronoFlight covering a round trip through ChronoFlightDB, duration formatting in
 * the numbered transfer formats, in decimal and in CSV, and equality, hashing, similarity and
 * ordering. A last test covers the copying constructors of the other db classes. Two fixtures
 * build the flights: longFlight sets all four timestamps and both durations, and shortFlight has
 * only take-off and landing, with block timestamps of -1000 and no block duration.
 */
package com.fenriro.b55.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.entities.db.RaceLapDB;
import com.fenriro.b55.entities.db.RallySplitDB;
import com.fenriro.b55.entities.db.RegRallyDB;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ChronoFlightTest {

    /** 1 h 30 min 20 s of flight, 1 h 47 min of block time. */
    private static ChronoFlight longFlight() {
        ChronoFlight flight = new ChronoFlight();
        flight.setBlockOffTimestamp(1796112000000L);
        flight.setTakeOffTimestamp(1796112720000L);
        flight.setLandingTimestamp(1796118140000L);
        flight.setBlockOnTimestamp(1796118420000L);
        // Both durations match the timestamps: landing minus take-off is 5,420,000 ms (1 h 30 min
        // 20 s) and block on minus block off is 6,420,000 ms (1 h 47 min).
        flight.setFlightDuration(5420000L);
        flight.setBlockDuration(6420000L);
        flight.setIsLocalTime(true);
        flight.setTakeoffAirport("LFPG");
        flight.setLandingAirport("EGLL");
        return flight;
    }

    /** 45 s of flight, no block times. */
    private static ChronoFlight shortFlight() {
        ChronoFlight flight = new ChronoFlight();
        flight.setTakeOffTimestamp(1796221800000L);
        flight.setLandingTimestamp(1796221845000L);
        flight.setFlightDuration(45000L);
        // Block timestamps of -1000 and no block duration; every block-time formatter below is
        // expected to answer "-".
        flight.setBlockOffTimestamp(-1000L);
        flight.setBlockOnTimestamp(-1000L);
        return flight;
    }

    @Test
    public void survivesTheTripToTheStoreAndBack() {
        ChronoFlight flight = longFlight();
        // The flight goes through ChronoFlightDB and back through the ChronoFlight constructor
        // that takes it; longFlight never sets the initial watch flight number, so it comes back
        // as 0.
        ChronoFlight back = new ChronoFlight(new ChronoFlightDB(flight));
        assertEquals(flight.getBlockOffTimestamp(), back.getBlockOffTimestamp());
        assertEquals(flight.getTakeOffTimestamp(), back.getTakeOffTimestamp());
        assertEquals(flight.getLandingTimestamp(), back.getLandingTimestamp());
        assertEquals(flight.getBlockOnTimestamp(), back.getBlockOnTimestamp());
        assertEquals(flight.getFlightDuration(), back.getFlightDuration());
        assertEquals(flight.getBlockDuration(), back.getBlockDuration());
        assertEquals(flight.isLocalTime(), back.isLocalTime());
        assertEquals("LFPG", back.getTakeoffAirport());
        assertEquals("EGLL", back.getLandingAirport());
        assertEquals(0, back.getInitialWatchFlightNumber());
    }

    @Test
    public void formatsDurationsInEachTransferFormat() {
        ChronoFlight flight = longFlight();
        // 5,420 s traced through formats 0 to 3: 0 gives hh:mm:ss, 1 cuts the seconds to give
        // hh:mm, 2 gives total minutes (90), and 3 gives total minutes and seconds (90:20).
        assertEquals("01:30:20", flight.getFormattedDisplayFlightTime(0));
        assertEquals("01:30", flight.getFormattedDisplayFlightTime(1));
        assertEquals("90", flight.getFormattedDisplayFlightTime(2));
        assertEquals("90:20", flight.getFormattedDisplayFlightTime(3));
        assertEquals("01:47:00", flight.getFormattedDisplayBlockTime(0));
        // Decimal values are rounded to two places: 5,420 / 3,600 = 1.5056 hours gives "1.51",
        // 5,420 / 60 = 90.333 minutes gives "90.33", and the block's 6,420 / 3,600 = 1.7833 gives
        // "1.78".
        assertEquals("1.51", flight.getFormattedDecimalDisplayFlightTime(0));
        assertEquals("90.33", flight.getFormattedDecimalDisplayFlightTime(3));
        assertEquals("1.78", flight.getFormattedDecimalDisplayBlockTime(1));
        // For CSV, true keeps the seconds and false gives hh:mm only.
        assertEquals("01:30:20", flight.getFormattedCSVFlightTime(true));
        assertEquals("01:47", flight.getFormattedCSVBlockTime(false));

        ChronoFlight shortOne = shortFlight();
        assertEquals("00:00:45", shortOne.getFormattedDisplayFlightTime(0));
        // 45 s shows that format 1 truncates rather than rounds, giving "00:00", and that format 2
        // shows zero whole minutes as "00".
        assertEquals("00:00", shortOne.getFormattedDisplayFlightTime(1));
        assertEquals("00", shortOne.getFormattedDisplayFlightTime(2));
        assertEquals("00:45", shortOne.getFormattedDisplayFlightTime(3));
        // In decimal, 45 / 60 = 0.75 minutes, while 45 / 3,600 = 0.0125 hours rounds to "0.01".
        assertEquals("0.75", shortOne.getFormattedDecimalDisplayFlightTime(3));
        assertEquals("0.01", shortOne.getFormattedDecimalDisplayFlightTime(0));
        // Without block times there is no block duration to give.
        assertEquals("-", shortOne.getFormattedDisplayBlockTime(0));
        assertEquals("-", shortOne.getFormattedDecimalDisplayBlockTime(0));
        assertEquals("-", shortOne.getFormattedCSVBlockTime(true));
    }

    @Test
    public void aFlightBackFromTheDetailsFindsItsEntryAndOrderFollowsTakeOff() {
        ChronoFlight flight = longFlight();
        ChronoFlight shown = longFlight();
        shown.setLandingAirport("LFBO");
        // equals and hashCode match even though the landing airports differ, while isSimilarTo
        // does tell the two flights apart.
        assertEquals(flight, shown);
        assertEquals(flight.hashCode(), shown.hashCode());
        assertFalse(flight.isSimilarTo(shown));
        assertTrue(flight.isSimilarTo(longFlight()));

        ChronoFlight halfMinuteLater = longFlight();
        // Moving the take-off by 30 s breaks equality, so the take-off timestamp is part of what
        // equals compares.
        halfMinuteLater.setTakeOffTimestamp(halfMinuteLater.getTakeOffTimestamp() + 30000);
        assertNotEquals(flight, halfMinuteLater);
        assertNotEquals(flight, shortFlight());

        // Sorting puts the flights in ascending take-off order: flight, then the same flight 30 s
        // later, then shortFlight, whose take-off is the latest of the three.
        assertEquals(Arrays.asList(flight, halfMinuteLater, shortFlight()), sorted(shortFlight(), halfMinuteLater, flight));
        assertEquals(0, flight.compareTo(longFlight()));
    }

    private static java.util.List<ChronoFlight> sorted(ChronoFlight... flights) {
        // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort can
        // still reorder in place because it only sets elements.
        java.util.List<ChronoFlight> list = Arrays.asList(flights);
        Collections.sort(list);
        return list;
    }

    @Test
    public void eachStoredFormCopiesItsEntity() {
        // RaceSplit takes the split time and then the segment time; RaceLap's 95,000 and true come
        // back as the total time and the best-lap flag.
        RaceLapDB lap = new RaceLapDB(new RaceLap(Collections.singletonList(new RaceSplit(61000, 31000)), 95000, true));
        assertEquals(95000, lap.getTotalTime());
        assertTrue(lap.isBestLap());
        assertEquals(61000, lap.getSplits().get(0).getSplitTime());
        assertEquals(31000, lap.getSplits().get(0).getSegmentTime());

        RallySplitDB rallySplit = new RallySplitDB(new RallySplit(42000, 12000));
        assertEquals(42000, rallySplit.getSplitTime());
        assertEquals(12000, rallySplit.getSegmentTime());

        // Each argument of RegRally and RegRallyChild is read back through the matching getter of
        // the stored form, including the child list.
        RegRallyDB regRally = new RegRallyDB(new RegRally(1796112000000L, "Stage 1", true, 3600000,
                Collections.singletonList(new RegRallyChild(600000, 601000, true, false))));
        assertEquals(1796112000000L, regRally.getDepartureTimestamp());
        assertEquals("Stage 1", regRally.getName());
        assertTrue(regRally.isSplit());
        assertEquals(3600000, regRally.getTotalTime());
        assertEquals(600000, regRally.getChilds().get(0).getTargetTime());
        assertEquals(601000, regRally.getChilds().get(0).getMeasuredTime());
        assertTrue(regRally.getChilds().get(0).isGoal());
        assertFalse(regRally.getChilds().get(0).isAchieved());
    }
}
