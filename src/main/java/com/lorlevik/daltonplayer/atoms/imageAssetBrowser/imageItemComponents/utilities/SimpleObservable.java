package com.lorlevik.daltonplayer.atoms.imageAssetBrowser.imageItemComponents.utilities;

import java9.util.function.Consumer;

import java.util.Observable;

public abstract class SimpleObservable<T> {
    private final ChangingObservable mObservable = new ChangingObservable();

    /**
     * Adds provided consumer to the list of consumers that will be called whenever the value of this observable is changed.
     */
    public final void addConsumer(final Consumer<T> consumer) {
        mObservable.addObserver((o, arg) -> {
            //noinspection unchecked
            if (arg != null)
                consumer.accept((T) arg);
            else
                consumer.accept(null);
        });
    }

    protected final void deleteObservers() {
        mObservable.deleteObservers();
    }

    protected final void notifyObservers(T data) {
        // Observable.notifyObservers does nothing unless the changed flag is set first, and it
        // clears the flag afterwards, so every notification needs this call.
        mObservable.setChanged();
        mObservable.notifyObservers(data);
    }

    /**
     * Observable.setChanged() is protected; this subclass only widens it to public so the outer
     * class can flag a change before notifying.
     */
    private static class ChangingObservable extends Observable {
        @Override
        public void setChanged() {
            super.setChanged();
        }
    }
}
