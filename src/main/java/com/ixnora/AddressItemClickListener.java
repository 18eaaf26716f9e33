/*
 * Handles a tap on a row of an address list by fetching the item at the tapped position and
 * casting it to HashMap. The cast throws ClassCastException if the adapter holds any other type.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final UserAddressBook addressBook;

    AddressItemClickListener(UserAddressBook addressBook) {
        this.addressBook = addressBook;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView parent, View view,
            int position, long id) {
        HashMap itemmap = (HashMap) parent.getItemAtPosition(position);
    }
}
