/*
 * Collects a food's nutrition-label numbers from a form, checks them against per-category limits
 * and shows the verdict in a toast. onCreate fills both spinners through setSpinnersValue, then
 * wires a check image that flips bLabeled and a submit button. On submit, getResultValue copies
 * every field's text and both spinner selections into instance fields. The handler then rejects
 * the first blank field and calls the one food_calculator_* method whose label matches the chosen
 * type. Each calculator reads those shared string fields, sets is_approved and serving_size, and
 * returns a message that the handler keeps or replaces based on is_approved.
 */
package com.drarino.travis.drarino;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends Activity {

    TextView txtMeat;
    Spinner spType;
    Spinner spMeat;
    EditText txtProd, txtCalory, txtFat, txtCarbo, txtSugar, txtSugarAl, txtFiber, txtProtein;
    /**
     * Raw text of each field as last read by getResultValue; calculators parse these with
     * Float.parseFloat, so they hold whatever the user typed until the next submit.
     */
    String strProName, strCalory, strFat, strCarbo, strSugar, strSugarAl, strFiber, strProtein, strType;

    /**
     * Set by whichever calculator ran last and stays null until one runs; the submit handler reads
     * it right after the calculator call.
     */
    Boolean is_approved;
    /**
     * Whole servings that fit in the category's calorie cap, or 0 when the food is not approved;
     * calculators write it and also put it in their message.
     */
    Integer serving_size;

    /**
     * Whether the product has a nutrition label, toggled by the check image; it starts true, and
     * every calculator rejects the food while it is false.
     */
    Boolean bLabeled = true;
    /**
     * Position chosen in the meat spinner, refreshed on each submit; only food_calculator_meat
     * reads it, where 0 is the first entry, Fish.
     */
    private Integer nMeatType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        getActionBar().hide();
        // Must run before spMeat is hidden below, because this call is what assigns spMeat;
        // swapping the order would dereference a null field.
        setSpinnersValue();

        txtMeat = (TextView) findViewById(R.id.textMeat);
        // The meat label and spinner start hidden; the type spinner's listener shows them only
        // while Meat is selected.
        txtMeat.setVisibility(View.GONE);
        spMeat.setVisibility(View.GONE);

        final ImageView imgChk = (ImageView) findViewById(R.id.imgChk);
        // Flips bLabeled and swaps the image between the yes and empty drawables so the icon
        // mirrors the flag.
        imgChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bLabeled == false) {
                    imgChk.setImageResource(R.drawable.yes);
                    bLabeled = true;
                }
                else {
                    imgChk.setImageResource(R.drawable.empty);
                    bLabeled = false;
                }
            }
        });

        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                String result_string = "";
                // Refreshes all str* fields and nMeatType from the views; the checks and
                // calculators below read only those fields, so this has to come first.
                getResultValue();

                // All eight fields must be non-empty whatever the type, even ones the chosen
                // calculator never parses; only the first blank field is reported.
                if(strProName == null || strProName.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please ProductName.", Toast.LENGTH_LONG).show();
                } else if(strCalory == null || strCalory.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Calories.", Toast.LENGTH_LONG).show();
                } else if(strFat == null || strFat.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Fat.", Toast.LENGTH_LONG).show();
                } else if(strCarbo == null || strCarbo.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Carbohy.", Toast.LENGTH_LONG).show();
                } else if(strSugar == null || strSugar.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Sugar.", Toast.LENGTH_LONG).show();
                } else if(strSugarAl == null || strSugarAl.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Sugar Alchol.", Toast.LENGTH_LONG).show();
                } else if(strFiber == null || strFiber.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Fiber.", Toast.LENGTH_LONG).show();
                } else if(strProtein == null || strProtein.isEmpty()) {
                    Toast.makeText(MyActivity.this.getApplicationContext(), "Please Protein.", Toast.LENGTH_LONG).show();
                } else {
                    // Each label here must match an entry added in setSpinnersValue exactly,
                    // spelling included, or no calculator runs.
                    try {
                        if(strType == "Bread") { result_string = food_calculator_bread(); }
                        else if(strType == "Cheese") { result_string = food_calculator_cheese(); }
                        else if(strType == "Meal Replacement Bar") { result_string = food_calculator_meal_replacement(); }
                        else if(strType == "Snack") { result_string = food_calculator_snack(); }
                        else if(strType == "Condiment") { result_string = food_calculator_condiment(); }
                        else if(strType == "Bacon and Sausage") { result_string = food_calculator_bacon(); }
                        else if(strType == "Maintence Snack") { result_string = food_calculator_maintenance_snack(); }
                        else if(strType == "Meat") { result_string = food_calculator_meat(); }
                    } catch (NumberFormatException e) {
                        // A field that holds only "." or "-" is not blank but is no number either.
                        Toast.makeText(MyActivity.this.getApplicationContext(), "Please enter numbers.", Toast.LENGTH_LONG).show();
                        // Returning here skips the approval message, so only the number prompt is
                        // shown.
                        return;
                    }

                    // A calculator's own message is kept only when it approves; otherwise the
                    // whole text is replaced, so no serving count is shown.
                    if(is_approved == true) {
                        result_string = "Your food is Shibboleth approved. " + result_string;
                    } else {
                        result_string = "Your food is not Shibboleth approved.";
                    }

                    Toast.makeText(MyActivity.this.getApplicationContext(), result_string, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Approves bread of at most 110 calories when fat calories (9 per gram) are at most half the
     * total, ignoring 1 g or less of fat, and fiber reaches a tenth of the calories or fiber plus
     * protein reaches an eighth. Example: 100 calories, 2 g fat, 3 g fiber, 10 g protein gives 18
     * not over 50 and 13 not under 12.5, so approved with (int)(110/100) = 1 serving.
     */
    public String food_calculator_bread() {
        is_approved = true;
        int max_calories = 110;
        float total_serving_calories = Float.parseFloat(strCalory);
        float total_fat = Float.parseFloat(strFat);
        float dietary_fiber = Float.parseFloat(strFiber);
        float protein = Float.parseFloat(strProtein);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (total_fat > 1 && 9*total_fat > .5f*total_serving_calories) { is_approved = false; }
        if (dietary_fiber < total_serving_calories/10 && dietary_fiber + protein < (5.0f/4.0f)*total_serving_calories/10) { is_approved = false; }

        // The calories <= 0 rejection above means the division only runs on a positive total; the
        // cast truncates, so 55 calories gives 2 servings and 60 gives 1.
        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("You can have up to %d servings of this bread as a category 2 bread.", serving_size);
    }

    /**
     * Same pattern with a 120-calorie cap, fat calories limited to a fifth of the total once fat
     * is over 1 g, and protein grams of at least a tenth of the calories; 100 calories needs at
     * least 10 g protein.
     */
    public String food_calculator_cheese() {
        is_approved = true;
        int max_calories = 120;
        float total_serving_calories = Float.parseFloat(strCalory);
        float total_fat = Float.parseFloat(strFat);
        float protein = Float.parseFloat(strProtein);
        if(bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if(total_serving_calories > max_calories) { is_approved = false; }
        if(total_fat > 1 && 9*total_fat > .2f*total_serving_calories) { is_approved = false; }
        if(protein < total_serving_calories/10) { is_approved = false; }

        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("You can have 1 serving as a condiment or you can have up to %ds as a Category 1.", serving_size);
    }

    /**
     * 140-calorie cap; the half-the-calories fat limit applies even at 1 g or less, and fiber plus
     * protein must reach a thirtieth of the calories, so 120 calories needs 4 g.
     */
    public String food_calculator_maintenance_snack() {
        is_approved = true;
        int max_calories = 140;
        float total_serving_calories = Float.parseFloat(strCalory);
        float total_fat = Float.parseFloat(strFat);
        float dietary_fiber = Float.parseFloat(strFiber);
        float protein = Float.parseFloat(strProtein);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (9*total_fat > .5f*total_serving_calories) { is_approved = false; }
        if (dietary_fiber + protein < total_serving_calories/30) { is_approved = false; }

        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("You can have up to %ds servings of this foot item as a maintenance snack.", serving_size);
    }

    /**
     * Approves up to 150 calories with fat calories at most half the total; the category text is
     * chosen separately and does not depend on approval.
     */
    public String food_calculator_meat() {
        is_approved = true;
        int max_calories = 150;
        float total_serving_calories = Float.parseFloat(strCalory);
        float calories_from_fat = 9.0f * Float.parseFloat(strFat);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (calories_from_fat > .5f*total_serving_calories) { is_approved = false; }

        String category = "";
        // Position 0 (Fish) is always Category 1; otherwise fat calories up to 20% give Category 1
        // and up to 50% Category 4. With 100 calories and 4 g fat (36 calories) a non-fish meat is
        // Category 4; above 50% the category stays empty, but the food is then unapproved anyway.
        if (nMeatType == 0 || calories_from_fat <= .2*total_serving_calories) { category = "Category 1"; }
        else if (calories_from_fat <= .5*total_serving_calories) { category = "Category 4"; }

        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("This is a %s food. You can have %d servings of this food.", category, serving_size);
    }

    /**
     * 50-calorie cap with fixed limits of 2 g fat and 5 g sugar rather than ratios; 25 calories
     * per serving gives 2 servings.
     */
    public String food_calculator_condiment() {
        is_approved = true;
        int max_calories = 50;
        float total_serving_calories = Float.parseFloat(strCalory);
        float total_fat = Float.parseFloat(strFat);
        float sugars = Float.parseFloat(strSugar);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (total_fat > 2) { is_approved = false; }
        if (sugars > 5) { is_approved = false; }

        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("You can use %ds servicings of this condiment on a properly combined and portioned meal.", serving_size);

    }

    /**
     * Same limits as meat plus a 5 g carbohydrate cap; the product name is inserted into the
     * message.
     */
    public String food_calculator_bacon() {
        is_approved = true;
        int max_calories = 150;
        float total_serving_calories = Float.parseFloat(strCalory);
        float calories_from_fat = 9.0f * Float.parseFloat(strFat);
        float carbohydrate = Float.parseFloat(strCarbo);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (calories_from_fat > .5*total_serving_calories) { is_approved = false; }
        if (carbohydrate > 5) { is_approved = false; }

        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("You can have %ds servings of %s bacon or sausage.", serving_size, strProName);
    }

    /**
     * Approves bars of up to 400 calories with fat calories at most half the total and protein at
     * least the net carbs.
     */
    public String food_calculator_meal_replacement() {
        is_approved = true;
        int max_calories = 400;
        float total_serving_calories = Float.parseFloat(strCalory);
        float total_fat = Float.parseFloat(strFat);
        float dietary_fiber = Float.parseFloat(strFiber);
        float protein = Float.parseFloat(strProtein);
        float sugar_alcohol = Float.parseFloat(strSugarAl);
        float carbohydrate = Float.parseFloat(strCarbo);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (9*total_fat > .5f*total_serving_calories) { is_approved = false; }

        // Net carbs subtract sugar alcohol and fiber from total carbohydrate; 30 g carbs, 5 g
        // sugar alcohol and 8 g fiber give 17, so the bar needs at least 17 g protein.
        float net_carbs = carbohydrate - sugar_alcohol - dietary_fiber;
        if (protein < net_carbs) { is_approved = false; }

        // No serving count is computed for bars, and the fixed approval text is shown only when
        // the submit handler finds is_approved true.
        serving_size = 0;

        return ("This bar is approved as a meal");
    }

    /**
     * 200-calorie cap, fat calories at most half, and protein at least 30% of net carbs; with 20 g
     * net carbs, 6 g protein passes and 5 g fails.
     */
    public String food_calculator_snack() {

        is_approved = true;
        int max_calories = 200;
        float total_serving_calories = Float.parseFloat(strCalory);
        float total_fat = Float.parseFloat(strFat);
        float dietary_fiber = Float.parseFloat(strFiber);
        float protein = Float.parseFloat(strProtein);
        float sugar_alcohol = Float.parseFloat(strSugarAl);
        float carbohydrate = Float.parseFloat(strCarbo);
        if (bLabeled == false || total_serving_calories <= 0) { is_approved = false; }
        if (total_serving_calories > max_calories) { is_approved = false; }
        if (9*total_fat > .5f*total_serving_calories) { is_approved = false; }

        float net_carbs = carbohydrate - sugar_alcohol - dietary_fiber;
        if (protein < net_carbs*.3) { is_approved = false; }

        serving_size = (is_approved) ? (int)(max_calories / total_serving_calories) : 0;

        return String.format("You can have up to %ds servings of this food item as a snack.", serving_size);
    }


    /**
     * Looks the text fields up again on every call and copies their contents, so calculators see a
     * snapshot taken at submit time.
     */
    public void getResultValue() {
        // Reads the displayed label, which the submit handler matches against the calculator
        // names.
        strType = spType.getSelectedItem().toString();

        txtProd = (EditText) findViewById(R.id.txtProName);
        strProName = txtProd.getText().toString();

        txtCalory = (EditText) findViewById(R.id.txtCalory);
        strCalory = txtCalory.getText().toString();
        txtFat = (EditText) findViewById(R.id.txtFat);
        strFat = txtFat.getText().toString();
        txtCarbo = (EditText) findViewById(R.id.txtCarb);
        strCarbo = txtCarbo.getText().toString();
        txtSugar = (EditText) findViewById(R.id.txtSugar);
        strSugar = txtSugar.getText().toString();
        txtSugarAl = (EditText) findViewById(R.id.txtSuAlchol);
        strSugarAl = txtSugarAl.getText().toString();
        txtFiber = (EditText) findViewById(R.id.txtFiber);
        strFiber = txtFiber.getText().toString();
        txtProtein = (EditText) findViewById(R.id.txtProtein);
        strProtein = txtProtein.getText().toString();

        // Read even while the meat spinner is hidden, so it holds whatever position that spinner
        // was last left at.
        nMeatType = spMeat.getSelectedItemPosition();
    }

    /**
     * Fills the type and meat spinners from fixed lists and makes the meat controls follow the
     * type choice; it also assigns spType and spMeat, which the rest of the class uses.
     */
    public void setSpinnersValue() {
        spType = (Spinner)findViewById(R.id.spType);
        List<String> listType = new ArrayList<String>();
        listType.add("Bread");
        listType.add("Cheese");
        listType.add("Meal Replacement Bar");
        listType.add("Snack");
        listType.add("Condiment");
        listType.add("Bacon and Sausage");
        listType.add("Maintence Snack");
        listType.add("Meat");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.my_spinner_style, listType);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spType.setAdapter(dataAdapter);

        // The order here fixes the positions read into nMeatType; food_calculator_meat treats
        // position 0 as fish, so inserting an entry before Fish changes that rule.
        spMeat = (Spinner)findViewById(R.id.spMeat);
        List<String> listMeat = new ArrayList<String>();
        listMeat.add("Fish");
        listMeat.add("Chicken");
        listMeat.add("Turkey");
        listMeat.add("Wild Game");
        listMeat.add("Beef");
        listMeat.add("Pork");
        listMeat.add("Other");
        ArrayAdapter<String> dataAdapterMeat = new ArrayAdapter<String>(this, R.layout.my_spinner_style, listMeat);

        // Drop down layout style - list view with radio button
        dataAdapterMeat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spMeat.setAdapter(dataAdapterMeat);

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 7 is Meat, the last entry in listType; reordering that list without
                // changing this number would show the meat picker for another type.
                if (position == 7) {
                    txtMeat.setVisibility(View.VISIBLE);
                    spMeat.setVisibility(View.VISIBLE);
                }else{
                    txtMeat.setVisibility(View.GONE);
                    spMeat.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled but triggers nothing else.
            return true;
        }

        // Any other item falls through to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }
}
