/*
 * Checks the base module's DataBinderMapperImpl in both directions: from a layout id and inflated
 * root to a binding class, and from a layout tag string to a layout id. Layouts from other modules
 * get null or 0 here, and a root inflated from a different layout is rejected.
 */
package com.chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chat.base.databinding.JsWebFragmentBinding;
import com.chat.base.databinding.JsWebFragmentBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBinderMapperImplTest {
  private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

  private View inflate(int layoutId) {
    // Inflated with no parent and not attached, as the mapper expects a standalone root.
    return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null, false);
  }

  @Test
  public void bindsTheWebFragmentLayoutWithItsViews() {
    View root = inflate(R.layout.js_web_fragment);

    // The component argument is null; the binding is built from the root view and the layout id
    // alone.
    ViewDataBinding binding = mapper.getDataBinder(null, root, R.layout.js_web_fragment);

    assertTrue(binding instanceof JsWebFragmentBindingImpl);
    JsWebFragmentBinding web = (JsWebFragmentBinding) binding;
    assertSame(root.findViewById(R.id.webview), web.webView);
    assertSame(root.findViewById(R.id.web_loading_view), web.stateView);
    assertSame(root, binding.getRoot());
  }

  @Test(expected = IllegalArgumentException.class)
  public void aViewOfAnotherLayoutIsRejected() {
    View root = inflate(R.layout.js_web_activity);

    // The root comes from js_web_activity, but the call names js_web_fragment; the mismatch throws
    // IllegalArgumentException.
    mapper.getDataBinder(null, root, R.layout.js_web_fragment);
  }

  @Test
  public void layoutsOfOtherModulesAreLeftToTheirMappers() {
    // launch_activity belongs to another module, so this mapper returns null instead of throwing.
    assertNull(mapper.getDataBinder(null, inflate(R.layout.js_web_fragment), R.layout.launch_activity));
    assertEquals(R.layout.js_web_fragment, mapper.getLayoutId("layout/js_web_fragment_0"));
    // An unknown tag gives 0, not an exception.
    assertEquals(0, mapper.getLayoutId("layout/launch_activity_0"));
  }
}
