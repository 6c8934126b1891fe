/*
 * Adds a uniform gap around RecyclerView items by setting the left, right and bottom offsets of
 * every item to space. For linear layouts it also adjusts the first item: vertical lists give it a
 * top gap and horizontal lists remove its left gap.
 */
package com.hs.smart.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

      /**
       * Item offsets are in pixels, so callers must convert any dp value first.
       */
      private int space;


     public SpacesItemDecoration(int space){

         this.space = space;

     }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.left = space;

        outRect.right = space;

        outRect.bottom = space;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

         // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
         if(layoutManager instanceof LinearLayoutManager){

             LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

             // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, which
             // skips the first-item adjustment.
             if (parent.getChildAdapterPosition(view) == 0) {

                 if(linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL){


                        // With space 8 in a vertical list, the first item gets top 8 and bottom 8,
                        // and later items get only bottom 8, so every gap between rows is 8.
                        outRect.top = space;
                 }else{

                     // With space 8 in a horizontal list, the first item gets left 0 and right 8,
                     // and the next gets left 8, so gaps between items are 16 while the leading
                     // edge is 0.
                     outRect.left = 0;
                 }

             }

         }


    }
}
