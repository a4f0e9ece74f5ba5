/*
 * Shows a title-less dialog with a place's logo, title, address, number and distance, plus a call
 * button and a directions button wired to listeners given at construction. The constructor only
 * stores the two listeners; onCreate inflates the layout, looks up every view and attaches the
 * listeners. Because Dialog runs onCreate when it is first shown, callers must show the dialog
 * before using the setters or getters, or the view fields are still null.
 */
package sn.orange.mobile.senmap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sn.orange.mobile.senmap.CallListener;
import sn.orange.mobile.senmap.DirectionsClickListener;
import sn.orange.mobile.senmap.R;

public class CallOrDirectionDialog extends Dialog {

    /**
     * Kept from the constructor until onCreate can attach them to buttons that exist only after
     * the layout is inflated.
     */
    private CallListener callListener;
    private DirectionsClickListener itineraryListener;
    private Button itineraryButton;
    private Button callButton;
    private TextView titleView;
    private TextView addressView;
    private TextView numberView;
    private TextView distanceView;
    private ImageView logoView;

    public CallOrDirectionDialog(Activity activity, CallListener callListener, DirectionsClickListener itineraryListener) {
        super(activity);
        this.callListener = callListener;
        this.itineraryListener = itineraryListener;
    }

    public Button getItineraryButton() {
        return itineraryButton;
    }


    /**
     * Like the other setters, this dereferences a view found in onCreate, so it throws
     * NullPointerException if called before the dialog is shown.
     */
    public void setLogoView(int logoResId) {
        logoView.setImageResource(logoResId);
    }

    public void setTitleView(String title) {
        this.titleView.setText(title);
    }

    public Button getCallButton() {
        return callButton;
    }

    public void setAddressView (String address) { addressView.setText(address); }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void setNumberView(String numero){
        this.numberView.setText(numero);
    }

    public TextView getNumberView(){
        return this.numberView;
    }

    public void setDistanceView(String distance) { this.distanceView.setText(distance); }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView; Android rejects the request
            // once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_call_or_direction);
            this.itineraryButton = (Button) this.findViewById(R.id.itineraireButton);
            this.callButton = (Button) this.findViewById(R.id.callButton);
            this.titleView = (TextView) this.findViewById(R.id.dialogTitle);
            this.addressView = (TextView) this.findViewById(R.id.dialogAddress);
            this.numberView = (TextView) this.findViewById(R.id.dialogNumber);
            this.distanceView = (TextView) this.findViewById(R.id.dialogDistance);
            this.logoView = (ImageView) this.findViewById(R.id.dialogLogo);
            this.itineraryButton.setOnClickListener(itineraryListener);
            this.callButton.setOnClickListener(callListener);

        }
}
