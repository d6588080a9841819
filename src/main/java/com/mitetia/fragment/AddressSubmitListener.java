/*
 * Joins the address picker's three parts into one display string and writes it to both the address
 * row and the location label.
 */
package com.mitetia.fragment;

import com.mitetia.view.AdressDialog;

class AddressSubmitListener implements AdressDialog.OnSubmit {
    final AddressClickListener parent;

    AddressSubmitListener(AddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(String province, String city, String area) {
        String address;

        // When the province contains any of the four listed names, only city and area are joined,
        // with no separator; otherwise province, city and area are all joined.
        if (province.contains("北京") || province.contains("上海")
                || province.contains("天津") || province.contains("重庆")) {
            address = city + area;

            parent.fragment.addressView.getTextView().setText(address);
        } else {
            address = province + city + area;

            parent.fragment.addressView.getTextView().setText(address);
        }

        parent.fragment.locationText.setText(address);
    }
}
