// Stand-in for rxlifecycle2's RxFragment, whose served jar is built on the old support library:
// the same base class on androidx. The app calls none of its lifecycle binding members.
package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

public abstract class RxFragment extends Fragment {
}
