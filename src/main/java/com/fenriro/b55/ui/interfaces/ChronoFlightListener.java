package com.fenriro.b55.ui.interfaces;

import com.fenriro.b55.entities.ChronoFlight;

/**
 * A listener for ChronoFlight events.
 */
public interface ChronoFlightListener {

    /**
     * Method to be called when a ChronoFlight has been added to the list.
     *
     * @param chronoFlight The ChronoFlight object which has been added.
     * @param position     The position at which has been added.
     */
    void onFlightAdded(ChronoFlight chronoFlight, int position);

    /**
     * Method to be called when a ChronoFlight has been deleted.
     *
     * @param chronoFlight The ChronoFlight object which has been deleted.
     */
    void onFlightDeleted(ChronoFlight chronoFlight);

    /**
     * Method to be called when a ChronoFlight has been saved.
     *
     * @param chronoFlight The ChronoFlight object which has been saved.
     */
    void onFlightSaved(ChronoFlight chronoFlight);

    /**
     * Method to be called when a ChronoFlight has been updated.
     *
     * @param chronoFlight The ChronoFlight object which has been updated.
     */
    void onFlightUpdated(ChronoFlight chronoFlight);

    /**
     * Method to be called when all the ChronoFlights have been deleted.
     */
    void onAllDeleted();

    /**
     * Method to be called when all the ChronoFlights have been received.
     */
    void onAllFlightReceived();
}
