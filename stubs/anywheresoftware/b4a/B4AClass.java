// Stand-in for the B4A runtime's class base: every generated class keeps its BA in the field ba.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        public BA getActivityBA() {
            return ba == null ? null : ba.activityBA();
        }
    }
}
