/*
 * Builds one symptom row from sympton_item: a name label and a yes/no/unknown radio group whose
 * current answer is kept in value as the matching resource string. Callers create it, may call
 * attachSpecify to add a free-text box that appears only while yes is chosen, then add it to a
 * layout with addToLayout. The optional listener hears true for yes and false for no or unknown.
 * getValue, getCode and getSpecifyText hand the answer back for saving.
 */
package com.obrivex.syndromicsurveillance;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class SymptonItem {
    /**
     * Set once attachSpecify has run; etSpecify and specifyLayout stay null until then.
     */
    private boolean hasSpecify;
    private LinearLayout specifyLayout;
    private EditText etSpecify;
    //layout
    private LinearLayout selfLayout;
    //describe of sympton
    private TextView tvName;
    //radio group
    private RadioGroup rgChoice;
    //distinguish symptons
    private boolean isBleeding;
    //value
    private String value;
    //db retrieves
    private String name;
    private String code;
    private OnYesCheckedListener onYesCheckedListener;

    public interface OnYesCheckedListener {
        void onChecked(boolean isYes);
    }

    /**
     * value is matched against the yes, no and unk strings to pre-check group children 0, 1 or 2.
     * Any other value, including null, checks nothing but still stores the no string. The initial
     * check happens before the listener is set, so it does not reach onYesCheckedListener.
     */
    public SymptonItem(View parentView, String code, String name, boolean isBleeding, String value) {
        Resources resources = parentView.getResources();
        this.code = code;
        this.name = name;
        this.isBleeding = isBleeding;
        View view = View.inflate(parentView.getContext(), R.layout.sympton_item, null);
        selfLayout = (LinearLayout) view.findViewById(R.id.sympton_layout);
        tvName = (TextView) view.findViewById(R.id.tv_sympton_name);
        rgChoice = (RadioGroup) view.findViewById(R.id.rg_sympton_group);
        tvName.setText(name);
        //init from value
        if (resources.getString(R.string.yes).equals(value)) {
            ((RadioButton) rgChoice.getChildAt(0)).setChecked(true);
            this.value = value;
        } else if (resources.getString(R.string.no).equals(value)) {
            ((RadioButton) rgChoice.getChildAt(1)).setChecked(true);
            this.value = value;
        } else if (resources.getString(R.string.unk).equals(value)) {
            ((RadioButton) rgChoice.getChildAt(2)).setChecked(true);
            this.value = value;
        } else {
            this.value = resources.getString(R.string.no);
        }

        // Each choice rewrites value with its resource string; the listener is told true only for
        // yes.
        rgChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yes:
                        SymptonItem.this.value = resources.getString(R.string.yes);
                        if (onYesCheckedListener != null) {
                            onYesCheckedListener.onChecked(true);
                        }
                        break;
                    case R.id.no:
                        SymptonItem.this.value = resources.getString(R.string.no);
                        if (onYesCheckedListener != null) {
                            onYesCheckedListener.onChecked(false);
                        }
                        break;
                    case R.id.unknown:
                        SymptonItem.this.value = resources.getString(R.string.unk);
                        if (onYesCheckedListener != null) {
                            onYesCheckedListener.onChecked(false);
                        }
                        break;
                }
            }
        });
    }

    //attach specify if has
    public void attachSpecify(ViewGroup viewGroup) {
        // Replaces the constructor's listener with one that keeps the same bookkeeping and also
        // shows the specify box on yes and hides it on no or unknown. The box is inflated into
        // viewGroup, added there, and starts hidden whatever answer is already checked.
        hasSpecify = true;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        specifyLayout = (LinearLayout) inflater.inflate(R.layout.hemorrhagic_layout, viewGroup, false);
        viewGroup.addView(specifyLayout);
        etSpecify = (EditText) specifyLayout.findViewById(R.id.et_hemorrhagic_symptoms);
        specifyLayout.setVisibility(View.GONE);
        final Resources resources = viewGroup.getResources();
        rgChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yes:
                        value = resources.getString(R.string.yes);
                        specifyLayout.setVisibility(View.VISIBLE);
                        if (onYesCheckedListener != null) {
                            onYesCheckedListener.onChecked(true);
                        }
                        break;

                    case R.id.no:
                        specifyLayout.setVisibility(View.GONE);
                        value = resources.getString(R.string.no);
                        if (onYesCheckedListener != null) {
                            onYesCheckedListener.onChecked(false);
                        }
                        break;

                    case R.id.unknown:
                        specifyLayout.setVisibility(View.GONE);
                        value = resources.getString(R.string.unk);
                        if (onYesCheckedListener != null) {
                            onYesCheckedListener.onChecked(false);
                        }
                        break;
                }
            }
        });

    }

    public boolean isHasSpecify() {
        return hasSpecify;
    }

    /**
     * Null until attachSpecify has run; otherwise the trimmed text, which may be empty.
     */
    public String getSpecifyText() {
        if (etSpecify != null) {
            return etSpecify.getText().toString().trim();
        }
        return null;
    }

    /**
     * Ignored before attachSpecify or for null or empty text, so an existing entry is not cleared.
     */
    public void setSpecify(String specify) {
        if (etSpecify != null && !TextUtils.isEmpty(specify)) {
            etSpecify.setText(specify);
        }
    }

    public boolean isBleeding() {
        return isBleeding;
    }

    public void show() {
        selfLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        selfLayout.setVisibility(View.GONE);
    }

    public RadioGroup getRadioGroup() {
        return rgChoice;
    }

    public void addToLayout(ViewGroup viewGroup) {
        viewGroup.addView(selfLayout);
    }

    public void setOnYesCheckListener(OnYesCheckedListener onYesCheckedListener) {
        this.onYesCheckedListener = onYesCheckedListener;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes only the stored answer; the radio buttons are not updated.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
