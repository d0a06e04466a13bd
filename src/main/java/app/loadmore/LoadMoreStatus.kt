/*
 * States of the load-more footer; each one maps to exactly one visible view in
 * LoadMoreViewHelper.bindLoadMoreStatus.
 */
package app.loadmore

enum class LoadMoreStatus {
    Complete, Loading, Fail, End
}
