/*
 * Keeps a list of data set observers that callers can add and remove; the list is created on the
 * first registration.
 */
package com.cybelor.repairhelperfactorys.wheeltime;

import android.database.DataSetObserver;

import java.util.LinkedList;
import java.util.List;

public abstract class ObservableWheelAdapter implements ItemSource {
	private List<DataSetObserver> observers;

	public void registerObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	public void unregisterObserver(DataSetObserver observer) {
		// Removing an observer before any registration does nothing, since the list does not exist
		// yet.
		if (observers != null) {
			observers.remove(observer);
		}
	}
}
