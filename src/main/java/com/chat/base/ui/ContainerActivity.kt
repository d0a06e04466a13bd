package com.chat.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one fragment, named by class in the extra "fragment", with the extra "bundle" as its
 * arguments (BaseActivity/BaseFragment.openFragmentContainer).
 */
class ContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val name = intent.getStringExtra("fragment")
        if (name == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.getBundleExtra("bundle")
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    /**
     * A result for a request the fragment's helpers started on this activity (Google sign-in's
     * startActivityForResult) goes on to the fragments, whose onActivityResult handles it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
