/*
 * Covers two paths of MyProfileActivity for the signed-in sample user. The first is the
 * leave-without-saving prompt after an edit. The second is the location-permission result, which
 * starts ForegroundOnlyLocationService only once location is both allowed and switched on. That
 * test then drives the service itself with a stubbed Geocoder and a simulated fix, and checks the
 * place name stored in AppSettings.
 */
package com.mingle.twine.activities.myprofile;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.TestSession;
import com.mingle.twine.services.ForegroundOnlyLocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import managers.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    /**
     * Fine first, then coarse, matching the order of the grant arrays passed below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
    }

    @Test
    public void editedProfileAsksBeforeLeaving() {
        MyProfileActivity unchanged = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        unchanged.onBackPressed();
        // With nothing edited, back leaves without a dialog.
        assertTrue(unchanged.isFinishing());

        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        EditText name = controller.get().findViewById(R.id.nameEdit);
        assertEquals("Asha", name.getText().toString());
        assertTrue(name.isEnabled());
        name.setText("Asha K");
        // The edit must survive recreation, because the back press afterwards still raises the
        // confirm dialog. The single fragment shows the restored screen did not add a second copy.
        controller.recreate();
        MyProfileActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        // Negative keeps the user on the screen; positive discards the edit and finishes.
        backThenClick(activity, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        backThenClick(activity, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationPermissionResult() throws Exception {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        activity.findViewById(R.id.locationButton).performClick();
        // Request code 2 is the one fed back in every onRequestPermissionsResult call below.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ShadowLocationManager locationManager = shadowOf(app.getSystemService(LocationManager.class));
        locationManager.setLocationEnabled(false);

        // With one of the two denied, no dialog appears and no service starts.
        activity.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowApp.getNextStartedService());

        // The shadow application is granted both permissions as well, so any permission check the
        // code makes agrees with the all-granted results that follow.
        shadowApp.grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // With both granted but location switched off, a dialog shows and the service still does
        // not start.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowApp.getNextStartedService());

        locationManager.setLocationEnabled(true);
        activity.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        Intent started = shadowApp.getNextStartedService();
        assertEquals(ForegroundOnlyLocationService.class.getName(), started.getComponent().getClassName());

        ServiceController<ForegroundOnlyLocationService> service = Robolectric.buildService(ForegroundOnlyLocationService.class, started).create();
        // The service's private geocoder field is read by reflection, so the reverse lookup can be
        // made to answer Pune.
        Field geocoder = ForegroundOnlyLocationService.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.US);
        address.setLocality("Pune");
        shadowOf((Geocoder) geocoder.get(service.get())).setFromLocation(Collections.singletonList(address));
        // startCommand with flags 0 and start id 1, then a GPS fix; idling lets the looked-up
        // place reach AppSettings.
        service.startCommand(0, 1);
        locationManager.simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pune", AppSettings.getInstance().getLocationName(app));
    }

    private static void backThenClick(MyProfileActivity activity, int button) {
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Drains the looper so anything the dialog button posted has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
