package cc.valnerio.astroweather.Riset.model

/**
 * 创建一个度分秒数据
 * @param degree 度数
 * @param minute 分钟数，正负应当和度数一致
 * @param second 秒数，正负应当和度数一致
 * @return 根据度分秒计算出来的角度
 */
fun CreateDoubleDMS(degree: Int, minute: Int, second: Double): Double {
    // The sign is taken only from degree, so minute and second are given as magnitudes. For
    // example, (-29, 0, 28.1) gives -(29 + 0.0078) = -29.0078.
    val result = minute / 60.0 + second / 3600.0
    return if (degree >= 0) degree + result else degree - result
}

/**
 * 创建一个时分秒数据
 * @param hour 小时数
 * @param minute 分钟数
 * @param second 秒数
 * @return 根据时分秒计算出来的角度
 */
fun CreateDoubleHMS(hour: Int, minute: Int, second: Double): Double {
    // One hour is 15°, one minute is 0.25° and one second is 1/240°. For example, 17h45m40.04s
    // gives 255 + 11.25 + 0.1668 = 266.4168°.
    return hour * 15.0 + minute / 4.0 + second / 240
}
