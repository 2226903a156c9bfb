package com.taldaro.xxmusic.xxvideoplayer.hdplayer.lock;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.taldaro.xxmusic.xxvideoplayer.hdplayer.R;

/**
 * Lock setup: saves the PIN that FirstActivity asks for, and marks the lock as set ("Check" in
 * the "ONOFF" preferences), after which the drawer's Hide opens the hidden list.
 */
public class LockSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_setting, container, false);
        final EditText et_pin = view.findViewById(R.id.et_pin);
        view.findViewById(R.id.btn_save_pin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed text is saved, and empty input saves nothing.
                String pin = et_pin.getText().toString().trim();
                if (pin.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.enter_pin), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pin and Check are written in one edit, so Check is never set without a PIN.
                // apply writes in the background.
                getActivity().getSharedPreferences("ONOFF", Context.MODE_PRIVATE).edit().putString("Pin", pin).putBoolean("Check", true).apply();
                Toast.makeText(getActivity(), getString(R.string.pin_saved), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
