-- A small data set for runs and tests (stand-in data for the app's database); the login passwords are in stubs/users.
INSERT INTO tr_user VALUES (1, 'andi', 'Andi Wijaya', 10), (2, 'budi', 'Budi Santoso', 20), (3, 'citra', 'Citra Lestari', 30);
INSERT INTO tr_jabatan VALUES (10, NULL), (20, 10), (30, 10);
-- budi's letters: 1 he made (allowed status), 2 he receives, 3 he reviews ('Y'), 4 a copy (his review 'N'),
-- 5 disposed by his superior's position, 6 a draft he made (status 1, no body)
INSERT INTO andro_v_surat VALUES
(1, '001/SRT/2026', '2026-01-05', 'Rapat koordinasi', 'Undangan rapat koordinasi', 'UM', 2, 'Budi Santoso', 20, 2, '3', 'DIKIRIM', 'Undangan',
 '<p>Mohon hadir pada rapat koordinasi hari Senin.</p><p><img src="hughjackman.jpg"></p><p>Terima kasih.</p>'),
(2, '002/SRT/2026', '2026-02-01', 'Laporan bulanan', 'Laporan bulanan Januari', 'KU', 1, 'Andi Wijaya', 10, 1, '5', 'TERKIRIM', 'Nota Dinas',
 '<p>Terlampir laporan bulan <b>Januari</b>.</p>'),
(3, '003/SRT/2026', '2026-02-10', 'Pengadaan', 'Pengadaan alat kantor', 'UM', 1, 'Andi Wijaya', 10, 1, '5', 'PERIKSA', 'Memo',
 '<p>Mohon diperiksa.</p>'),
(4, '004/SRT/2026', '2026-02-20', 'Cuti bersama', 'Edaran cuti bersama', 'SDM', 1, 'Andi Wijaya', 10, 1, '5', 'TERKIRIM', 'Edaran',
 '<p>Edaran cuti bersama.</p>'),
(5, '005/SRT/2026', '2026-03-05', 'Disposisi', 'Undangan disposisi', 'UM', 1, 'Andi Wijaya', 10, 1, '4', 'DIDISPOSISI', 'Undangan',
 '<p>Harap ditindaklanjuti.</p>'),
(6, '006/SRT/2026', '2026-03-09', 'Draf', 'Draf surat', 'UM', 2, 'Budi Santoso', 20, 2, '1', 'DRAF', 'Memo', NULL);
INSERT INTO penerima VALUES (2, 2);
INSERT INTO pemeriksa VALUES (3, 2, 'Y'), (4, 2, 'N');
INSERT INTO tembusan VALUES (4, 2);
INSERT INTO disposisi_h VALUES (5, 10);
