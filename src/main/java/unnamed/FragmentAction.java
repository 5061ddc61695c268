/*
 * Defers one call on a Fragment, where the opcode fixed at construction picks the method that
 * run() invokes, so each instance makes the same single call every time it runs. Opcodes 0 through
 * 19 each map to one method. That method is either a callback such as onPause, onStart or
 * onDestroyView, or a static Fragment helper taking the fragment. Any other byte value, negatives
 * included, reaches the default branch.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAction implements Runnable
{
    public final byte opcode;
    public final Fragment fragment;

    public FragmentAction(Fragment fragment, byte opcode)
    {
        this.opcode = opcode;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        byte opcode = this.opcode;
        Fragment fragment = this.fragment;

        switch (opcode)
        {
            case 0:
                Fragment.t(fragment);
                return;

            case 1:
                Fragment.y(fragment);
                return;

            case 2:
                Fragment.n(fragment);
                return;

            case 3:
                fragment.onPause();
                return;

            case 4:
                Fragment.k(fragment);
                return;

            case 5:
                fragment.onDestroy();
                return;

            case 6:
                fragment.onDetach();
                return;

            case 7:
                fragment.onResume();
                return;

            case 8:
                Fragment.s(fragment);
                return;

            case 9:
                Fragment.l(fragment);
                return;

            case 10:
                Fragment.q(fragment);
                return;

            case 11:
                Fragment.v(fragment);
                return;

            case 12:
                fragment.onDestroyView();
                return;

            case 13:
                Fragment.u(fragment);
                return;

            case 14:
                Fragment.w(fragment);
                return;

            case 15:
                Fragment.g(fragment);
                return;

            case 16:
                fragment.onStop();
                return;

            case 17:
                fragment.onStart();
                return;

            case 18:
                Fragment.p(fragment);
                return;

            case 19:
                Fragment.m(fragment);
                return;

            // This branch covers every value outside 0 to 19. A new case numbered above 19 takes
            // that value away from this branch and changes what instances built with that opcode
            // do.
            default:
                Fragment.r(fragment);
        }
    }
}
