package com.chat.base.ui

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
}
