package aero.developer.iTravel.foo;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import aero.developer.iTravel.foo.database.DatabaseHelper;
import aero.developer.iTravel.foo.fragments.book.BookCalendar;
import aero.developer.iTravel.foo.fragments.book.BookFlightSearchFragment;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.fragments.book.DealsAndOffers;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.UserProfile;

/**
 * Robolectric keeps static fields between tests (of one class and of the classes run after it in the same JVM): a test
 * starts as a new process would, without the state that the app keeps in static fields (a Deals screen left open by an
 * earlier test keeps its suggestion list in a static field, and its onBackPressed would eat the next back press).
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {DatabaseHelper.class, UserProfile.class, AppConfig.class, DealsAndOffers.class,
                BookCalendar.class, BookFlightSearchFragment.class, Functions.class}) {
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) || Modifier.isFinal(mod)) continue;
                field.setAccessible(true);
                field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0)); // the type's default
            }
        }
    }
}
