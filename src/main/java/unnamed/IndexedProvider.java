package unnamed;

public interface IndexedProvider extends IterableSource {
    IterableSource childAt(int index);
}
