/*
 * Supplies a ViewModelStore by asking ownerProducer for an owner on every get() call, so the owner
 * is resolved when the store is first needed and not at construction.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Lambda;
import unnamed.NullChecks;
import unnamed.Supplier;

    public final class ViewModelStoreOwnerGetter extends Lambda<ViewModelStore> implements Supplier<ViewModelStore> {
   final Supplier ownerProducer;

   @Override
   public final ViewModelStore get() {
      // The owner is looked up on every call, and a supplier returning anything other than a
      // ViewModelStoreOwner fails this cast with ClassCastException.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.get()).getViewModelStore();
      NullChecks.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

   public ViewModelStoreOwnerGetter(Supplier ownerProducer) {
      // The zero passed to the base class matches get(), which takes no arguments.
      super(0);
      this.ownerProducer = ownerProducer;
   }
}
