/*
 * Inflates every layout that the data-binding mapper resolves, under the app theme. It checks that
 * each public View field of the binding, including fields declared in superclasses, is non-null.
 * The number of mapped layouts is pinned, so adding or removing a binding layout changes the
 * expected total. A second test checks that the label fields of DeleteItemBaseBinding map to their
 * own view ids.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarovex.R;

import app.ui.binding.DeleteItemBaseBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // A themed context lets layouts that use theme attributes inflate.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        LayoutBinderMapper mapper = new LayoutBinderMapper();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            // Layout resources are looked up as "layout/<name>_0". A result of 0 means the layout
            // is not a binding layout, and it is skipped.
            int layoutId = mapper.getLayoutId("layout/" + layout.getName() + "_0");
            if (layoutId == 0) {
                continue;
            }
            mapped++;
            // The FrameLayout only supplies layout params; attachToParent is false, so the root is
            // not added to it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(inflater.getContext()), false);
            assertNotNull(layout.getName(), binding);
            // Climbs from the generated class up to ViewDataBinding, so View fields declared in
            // base binding classes are checked too.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                        assertNotNull(layout.getName() + "." + field.getName(), field.get(binding));
                    }
                }
            }
        }
        // 54 is the number of layouts the mapper resolves.
        assertEquals(54, mapped);
    }

    @Test
    public void deleteItemLabelsAreTheirOwnViews() {
        // adapter_saved_card is inflated through the DeleteItemBaseBinding type, which exposes
        // titleLabel and deleteLabel.
        DeleteItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_saved_card, new FrameLayout(inflater.getContext()), false);
        assertEquals(R.id.titleTV, binding.titleLabel.getId());
        assertEquals(R.id.deleteTV, binding.deleteLabel.getId());
    }
}
