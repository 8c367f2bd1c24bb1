/*
 * Robolectric tests that drive MyActivity as a user would. Each test gets a fresh activity from
 * start(). The helpers pick a food type on the spType spinner, fill the eight EditText fields in
 * FIELDS order, click btnSubmit and read the latest toast. Most tests compare that toast with
 * APPROVED plus serving advice, or with REJECTED. Type indexes run from 0 for bread to 7 for meat,
 * and a type must be chosen and the looper idled before the fields are read.
 */
package com.drarino.travis.drarino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    /**
     * Ends in a space because the approval toast continues with type-specific serving advice, so
     * passing cases compare the whole concatenated string.
     */
    private static final String APPROVED = "Your food is Shibboleth approved. ";
    private static final String REJECTED = "Your food is not Shibboleth approved.";

    /** Field ids in the order that Submit checks them, with the message for each when blank. */
    private static final int[] FIELDS = {R.id.txtProName, R.id.txtCalory, R.id.txtFat, R.id.txtCarb,
            R.id.txtSugar, R.id.txtSuAlchol, R.id.txtFiber, R.id.txtProtein};
    /**
     * Paired with FIELDS by index, so both arrays must stay the same length and order for
     * submitNamesTheFirstBlankField to line up.
     */
    private static final String[] BLANK = {"ProductName", "Calories", "Fat", "Carbohy", "Sugar",
            "Sugar Alchol", "Fiber", "Protein"};

    private MyActivity activity;

    @Before
    public void start() {
        // setup() carries the activity through create, start and resume, so its views exist and
        // are laid out before any test touches them.
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    private void chooseType(int position) {
        ((Spinner) activity.findViewById(R.id.spType)).setSelection(position);
        // Spinner selection callbacks are posted to the main looper; without idling, the
        // visibility and type changes the assertions depend on would not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String submit() {
        activity.findViewById(R.id.btnSubmit).performClick();
        // Reads whichever toast appeared last, so every assertion on this value relies on the
        // click producing a fresh toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills name, calories, fat, carbohydrate, sugar, sugar alcohol, fiber and protein, then submits. */
    private String verdict(int type, String... values) {
        // The type is set first so the verdict is computed for it; values needs at least eight
        // entries or the loop overruns it.
        chooseType(type);
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        return submit();
    }

    private int imageOf(ImageView view) {
        // Identifies which drawable resource the view was given, since Drawable objects themselves
        // cannot be compared by value.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startsOnTheFormWithTheMeatChoiceHidden() {
        for (int id : FIELDS) {
            assertNotNull(activity.findViewById(id));
        }
        // Eight types, matching the indexes 0 to 7 used by the verdict tests below.
        assertEquals(8, ((Spinner) activity.findViewById(R.id.spType)).getCount());
        assertEquals(R.drawable.yes, imageOf((ImageView) activity.findViewById(R.id.imgChk)));
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.textMeat).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spMeat).getVisibility());
    }

    @Test
    public void labeledCheckTogglesAndAnUnlabeledProductIsRejected() {
        ImageView check = (ImageView) activity.findViewById(R.id.imgChk);
        check.performClick();
        assertEquals(R.drawable.empty, imageOf(check));
        // Exactly the bread values approved in breadNeedsLowFatAndEnoughFiberOrProtein, so the
        // rejection can come only from the unchecked label.
        assertEquals(REJECTED, verdict(0, "Toast", "80", "1", "15", "1", "0", "3", "8"));
        check.performClick();
        assertEquals(R.drawable.yes, imageOf(check));
        // Resubmits the same fields; only the toggled check changed, and the result flips to
        // approved.
        assertTrue(submit().startsWith(APPROVED));
    }

    @Test
    public void choosingMeatShowsTheMeatKindAndOtherTypesHideIt() {
        chooseType(7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textMeat).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spMeat).getVisibility());
        chooseType(6);
        assertEquals(View.GONE, activity.findViewById(R.id.textMeat).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.spMeat).getVisibility());
    }

    @Test
    public void submitNamesTheFirstBlankField() {
        // On pass i, fields 0 to i-1 hold "1" and field i is still blank, so the toast must name
        // field i; after the loop every field is filled.
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals("Please " + BLANK[i] + ".", submit());
            ((EditText) activity.findViewById(FIELDS[i])).setText("1");
        }
        ((EditText) activity.findViewById(R.id.txtFat)).setText(".");
        assertEquals("Please enter numbers.", submit());
    }

    @Test
    public void breadNeedsLowFatAndEnoughFiberOrProtein() {
        assertEquals(APPROVED + "You can have up to 1 servings of this bread as a category 2 bread.",
                verdict(0, "Toast", "80", "1", "15", "1", "0", "3", "8"));
        // Raising fat from 1 to 5 rejects even with fiber 8, and dropping protein to 6 with fiber
        // 3 rejects too.
        assertEquals(REJECTED, verdict(0, "Toast", "80", "5", "15", "1", "0", "8", "8"));
        assertEquals(REJECTED, verdict(0, "Toast", "80", "1", "15", "1", "0", "3", "6"));
    }

    @Test
    public void cheeseNeedsFatUnderAFifthAndProteinPerTenCalories() {
        // At 100 calories, 2 g fat and 10 g protein pass, while 3 g fat or 9 g protein each
        // reject.
        assertEquals(APPROVED + "You can have 1 serving as a condiment or you can have up to 1s as a Category 1.",
                verdict(1, "Feta", "100", "2", "1", "1", "0", "0", "10"));
        assertEquals(REJECTED, verdict(1, "Feta", "100", "3", "1", "1", "0", "0", "10"));
        assertEquals(REJECTED, verdict(1, "Feta", "100", "2", "1", "1", "0", "0", "9"));
    }

    @Test
    public void mealReplacementBarNeedsProteinAtLeastNetCarbs() {
        // Carbohydrate 30 minus fiber 5 and sugar alcohol 5 leaves 20, so protein 20 passes and 19
        // falls one short.
        assertEquals(APPROVED + "This bar is approved as a meal",
                verdict(2, "Bar", "300", "10", "30", "5", "5", "5", "20"));
        assertEquals(REJECTED, verdict(2, "Bar", "300", "10", "30", "5", "5", "5", "19"));
    }

    @Test
    public void snackNeedsProteinOfThreeTenthsOfNetCarbs() {
        // Net carbs here are 30 - 5 - 5 = 20, and three tenths of that is 6, so protein 6 passes
        // and 5 rejects.
        assertEquals(APPROVED + "You can have up to 1s servings of this food item as a snack.",
                verdict(3, "Chips", "150", "5", "30", "5", "5", "5", "6"));
        assertEquals(REJECTED, verdict(3, "Chips", "150", "5", "30", "5", "5", "5", "5"));
    }

    @Test
    public void condimentIsJudgedOnGramsOfFatAndSugar() {
        // Fat 3 or sugar 6 each reject, and zero calories rejects even with passing grams.
        assertEquals(APPROVED + "You can use 2s servicings of this condiment on a properly combined and portioned meal.",
                verdict(4, "Salsa", "20", "2", "4", "5", "0", "0", "0"));
        assertEquals(REJECTED, verdict(4, "Salsa", "20", "3", "4", "5", "0", "0", "0"));
        assertEquals(REJECTED, verdict(4, "Salsa", "20", "2", "4", "6", "0", "0", "0"));
        assertEquals(REJECTED, verdict(4, "Salsa", "0", "2", "4", "5", "0", "0", "0"));
    }

    @Test
    public void baconCapsCarbohydrate() {
        // Same protein and fat throughout; only carbohydrate 5 versus 6 decides.
        assertEquals(APPROVED + "You can have 1s servings of Turkey bacon or sausage.",
                verdict(5, "Turkey", "100", "5", "5", "0", "0", "0", "10"));
        assertEquals(REJECTED, verdict(5, "Turkey", "100", "5", "6", "0", "0", "0", "10"));
    }

    @Test
    public void maintenanceSnackNeedsFiberAndProteinPerThirtyCalories() {
        // At 120 calories, fiber 2 plus protein 2 passes; cutting fiber to 1 rejects.
        assertEquals(APPROVED + "You can have up to 1s servings of this foot item as a maintenance snack.",
                verdict(6, "Nuts", "120", "5", "10", "1", "0", "2", "2"));
        assertEquals(REJECTED, verdict(6, "Nuts", "120", "5", "10", "1", "0", "1", "2"));
    }

    @Test
    public void meatCategoryFollowsTheMeatKindAndFatShare() {
        // The meat kind stays at its default selection, which yields category 1.
        assertEquals(APPROVED + "This is a Category 1 food. You can have 1 servings of this food.",
                verdict(7, "Salmon", "100", "5", "0", "0", "0", "0", "20"));
        ((Spinner) activity.findViewById(R.id.spMeat)).setSelection(4);
        // Only the meat kind changes; the filled fields from the previous verdict are reused, and
        // the category follows the new selection.
        assertEquals(APPROVED + "This is a Category 4 food. You can have 1 servings of this food.", submit());
        // Raising fat from 5 to 6 at 100 calories rejects the meat.
        assertEquals(REJECTED, verdict(7, "Steak", "100", "6", "0", "0", "0", "0", "20"));
    }

    @Test
    public void optionsMenuInflatesSettingsAndHandlesIt() {
        // PopupMenu provides a real Menu to inflate into, because the action bar is hidden and
        // offers none.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.btnSubmit)).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(settings));
    }
}
