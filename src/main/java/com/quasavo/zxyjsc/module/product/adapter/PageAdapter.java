/*
 * Paging engine for RecyclerView lists: attach sets a vertical LinearLayoutManager, installs the
 * adapter and asks for the first page. Binding the last row posts loadMore, which asks the Source
 * for the next page unless one is already loading or all items are in. On success it appends the
 * page, records the server's total and calls onLoaded. mPage, mTotal and mLoading hold the state
 * between calls.
 */
package com.quasavo.zxyjsc.module.product.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.bean.api.PaginationEntity;
import com.quasavo.zxyjsc.shared.bean.api.RequestResult;
import com.quasavo.zxyjsc.shared.manager.APIManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Rows of a paged list; the next page loads when the last row shows. */
public abstract class PageAdapter<T, E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected final Activity mActivity;
  private final int mLayout;
  private final Source<T, E> mSource;
  private final List<T> mItems = new ArrayList<>();
  /**
   * Count of pages loaded; the next request asks for mPage + 1, so the first is page 1.
   */
  private int mPage;
  /**
   * -1 until the first response, so the size 0 of an empty list never matches it.
   */
  private int mTotal = -1;
  private boolean mLoading;

  public PageAdapter(Activity activity, int layout, Source<T, E> source) {
    mActivity = activity;
    mLayout = layout;
    mSource = source;
  }

  protected abstract void bind(View view, T item);

  protected void onLoaded(PaginationEntity<T, E> result) {
  }

  public void attach(RecyclerView recyclerView) {
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerView.setAdapter(this);
    loadMore();
  }

  private void loadMore() {
    // With a total of 45 and 20 per page, pages 1 to 3 bring 45 items and further calls stop here.
    if (mLoading || mItems.size() == mTotal) {
      return;
    }
    mLoading = true;
    APIManager.startRequest(mSource.request(mPage + 1), new BaseRequestListener<PaginationEntity<T, E>>(mActivity) {
      @Override
      public void onSuccess(PaginationEntity<T, E> result) {
        mLoading = false;
        // Only advanced on success, so a failed page is asked for again on the next bind of the
        // last row.
        mPage++;
        mTotal = result.total;
        mItems.addAll(result.list);
        // Inserted from the old size: with 20 rows and 20 new, positions 20 to 39.
        notifyItemRangeInserted(mItems.size() - result.list.size(), result.list.size());
        onLoaded(result);
      }

      @Override
      public void onError(Throwable e) {
        // Cleared before the base handling so a later bind can retry.
        mLoading = false;
        super.onError(e);
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(mLayout, parent, false)) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bind(holder.itemView, mItems.get(position));
    if (position == mItems.size() - 1) {
      // Posted so the load and its insert notice run after the current bind and layout pass rather
      // than inside onBindViewHolder.
      holder.itemView.post(this::loadMore);
    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public interface Source<T, E> {
    Observable<RequestResult<PaginationEntity<T, E>>> request(int page);
  }
}
