/*
 * Shows a fixed discover page. It sets the header text to "发现" and loads three images, from
 * addresses written in the code, into img_pro01 to img_pro03 through ImageLoaders. It makes no
 * requests and keeps no state beyond the view references.
 */
package com.db.db_person.mvp.views.fragments.find;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.mvp.utils.ImageLoaders;

public class FindFragment extends Fragment implements View.OnClickListener {

    private View v;
    private Context context;
    private ImageView img_pro01, img_pro02, img_pro03;
    private TextView tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, because the fragment manager adds the
        // returned view itself.
        v = inflater.inflate(R.layout.fragment_find, container, false);
        init(v);

        return v;
    }

    private void init(View v) {
        context = getActivity();
        img_pro01= (ImageView) v.findViewById(R.id.img_pro01);
        img_pro02= (ImageView) v.findViewById(R.id.img_pro02);
        img_pro03= (ImageView) v.findViewById(R.id.img_pro03);
        tv = (TextView) v.findViewById(R.id.central_tv_head);
        tv.setText("发现");
        // Each image is fetched by ImageLoaders.display from its address; the addresses do not
        // depend on the user or any response.
        ImageLoaders.display(img_pro01,"http://oss.cdn.example/app/startpage/nav_pro01.png");
        ImageLoaders.display(img_pro02,"http://oss.cdn.example/app/startpage/nav_pro02.png");
        ImageLoaders.display(img_pro03,"http://oss.cdn.example/app/startpage/nav_pro03.png");
    }


    @Override
    public void onClick(View view) {

    }
}
