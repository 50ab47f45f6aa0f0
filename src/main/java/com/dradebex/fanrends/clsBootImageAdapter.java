/*
 * Feeds an array of Bitmaps to an AdapterView. Each row is inflated from frbootmmc and shows one
 * bitmap in its imgbootmmc ImageView, with the item id equal to the position.
 */
package com.dradebex.fanrends;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class clsBootImageAdapter extends BaseAdapter {
    private Context     objContext;
    private Bitmap[]    lstImage;
    private LayoutInflater objInflater;

    public clsBootImageAdapter(Context _objContext, Bitmap [] _lstImage) {
        objContext = _objContext;
        lstImage = _lstImage;
        // The inflater is looked up once here and reused for every row getView creates.
        objInflater = (LayoutInflater) objContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstImage.length;
    }

    @Override
    public Object getItem(int position) {
        return lstImage[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and a new one is inflated only when none is
        // supplied. The bitmap is set every time, so a reused row never keeps the previous image.
        if (convertView == null) {
            convertView = objInflater.inflate(R.layout.frbootmmc, null);
        }
        ImageView objImage = convertView.findViewById(R.id.imgbootmmc);
        objImage.setImageBitmap(lstImage[position]);
        return convertView;
    }
}
