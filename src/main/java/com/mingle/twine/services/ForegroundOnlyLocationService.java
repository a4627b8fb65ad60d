/*
 * Takes fixes from the GPS or network provider and turns each one into a place name on an io
 * thread, then stores that name in AppSettings. onStartCommand picks the provider, uses the last
 * known fix at once, and registers for updates. onDestroy removes the registration. The
 * LocationManager is shared between these two steps through a field.
 */
package com.mingle.twine.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import com.mingle.global.utils.Log;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import managers.AppSettings;

/**
 * Takes the device location while the app is in the foreground and stores its place name in
 * AppSettings.
 */
public class ForegroundOnlyLocationService extends Service implements LocationListener {
    /**
     * Set only in onStartCommand, so it is null if the service is destroyed before starting.
     */
    private LocationManager locationManager;
    private Geocoder geocoder;

    /**
     * True when either the GPS or the network provider is on, and false if the system service is
     * missing.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance and reused by every lookup.
        geocoder = new Geocoder(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The permission check is suppressed, so location permission must be granted before the
        // service is started.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Prefers GPS. If GPS is off, the network provider is chosen without checking whether it
        // is on.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Lets a place name be stored straight away instead of waiting for the first update.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
        }
        // Updates arrive on the main looper, no more than once per 60,000 ms and only after moves
        // of at least 100 m. START_STICKY asks the system to restart the service if it is killed.
        locationManager.requestLocationUpdates(provider, 60_000L, 100f, this, Looper.getMainLooper());
        return START_STICKY;
    }

    /**
     * Geocoding may wait on the network, so it runs off the main thread the updates arrive on.
     */
    @Override
    public void onLocationChanged(Location location) {
        Maybe.fromCallable(() -> {
            // Asks for a single address, the closest match.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                // A null result from fromCallable makes the Maybe complete empty, so nothing is
                // stored.
                return null;
            }
            Address address = addresses.get(0);
            // Uses the city first and the admin area if there is no city. If both are null, the
            // Maybe completes empty.
            return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        }).subscribeOn(Schedulers.io())
                .subscribe(name -> AppSettings.getInstance().setLocationName(this, name), Log::d);
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before onStartCommand ran.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding is not supported; the service runs only when started.
        return null;
    }
}
