/*
 * Hosts the profile fragment in a container under an up-enabled toolbar, asks for confirmation
 * before leaving while that fragment reports unsaved changes, and finishes the location-permission
 * flow. onCreateContent either creates the fragment and adds it under its class simple name, or,
 * after recreation, finds it again by that same tag, so both branches must use one tag. The back
 * and permission handlers then read the profileFragment field.
 */
package com.mingle.twine.activities.myprofile

import ad.ProfileFragment
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.innovate.IndiaSocial.R
import com.mingle.twine.activities.BaseActivity
import com.mingle.twine.services.ForegroundOnlyLocationService
import com.mingle.twine.utils.TwineDialogHelper
import nc.ActivityMyProfileBinding

class MyProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityMyProfileBinding

    /**
     * Set in onCreateContent; stays null if the restored lookup finds no matching fragment, and
     * then back navigation skips the unsaved-changes check.
     */
    private var profileFragment: ProfileFragment? = null

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(false)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // The binding must exist before setupToolbar reads binding.toolbar, which is why
        // setupToolbar runs last.
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_my_profile)
        if (savedInstanceState != null) {
            // The fragment was restored by the fragment manager; look it up again
            profileFragment = supportFragmentManager.findFragmentByTag(
                ProfileFragment::class.java.simpleName
            ) as? ProfileFragment
        } else {
            profileFragment = ProfileFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, profileFragment!!,
                    ProfileFragment::class.java.simpleName)
                .commit()
        }
        setupToolbar()
    }

    override fun onBackPressed() {
        // Comparing with true treats a null fragment the same as one with no unsaved changes.
        if (profileFragment?.hasUnsavedChanges() == true) {
            // Confirming calls finish() directly instead of super.onBackPressed(); the second
            // action is empty, so choosing it leaves the screen open.
            TwineDialogHelper.showConfirmDialog(
                this,
                "",
                getString(R.string.tw_edit_profile_save_notification),
                { _ -> finish() },
                { _ -> }
            )
        } else
            super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Only the location permission request is handled here; any other code goes to the base
        // handler.
        if (requestCode == ProfileFragment.REQUEST_LOCATION_PERMISSION) {
            // One denied permission stops here without tracking or a settings prompt, and so
            // does an empty result array (an interrupted request).
            if (grantResults.isEmpty())
                return
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED)
                    return
            }
            // Reached only when every requested permission was granted; if device location is off
            // the settings dialog is shown, otherwise tracking is switched on.
            if (!ForegroundOnlyLocationService.isLocationEnabled(applicationContext))
                showLocationSettingsDialog()
            else
                setLocationTracking(true)
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Always returns true for this screen.
     */
    override fun isBackEnabled(): Boolean = true
}
