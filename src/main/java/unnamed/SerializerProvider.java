package unnamed;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return FavoriteModelSerializer.INSTANCE;
    }
}
